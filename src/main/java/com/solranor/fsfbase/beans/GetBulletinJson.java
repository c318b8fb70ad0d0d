package com.solranor.fsfbase.beans;

import java.util.ArrayList;

/**
 * Gson-mapped reply of v1/bulletin/getBulletin: the return block and the bulletins.
 */
public class GetBulletinJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    private Info info;

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public Info getInfo() {
        return info;
    }


    public static class Info {
        private ArrayList<BulletinBeans> bulletin = new ArrayList<>();

        public ArrayList<BulletinBeans> getBulletin() {
            return bulletin;
        }
    }
}
