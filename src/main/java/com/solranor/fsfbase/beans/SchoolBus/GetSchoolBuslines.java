package com.solranor.fsfbase.beans.SchoolBus;

import java.util.ArrayList;

/**
 * Gson-mapped reply of getSchoolBuslines: the return block and the stops of the school's bus lines.
 */
public class GetSchoolBuslines {

    private Info info;
    private InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class InfoReturn {
        private int returnID;
        private String returnDescr;

        public int getReturnID() {
            return returnID;
        }

        public String getReturnDescr() {
            return returnDescr;
        }
    }

    public static class Info {
        private ArrayList<BuslineStops> busStop;

        public ArrayList<BuslineStops> getBusStop() {
            return busStop;
        }
    }
}
