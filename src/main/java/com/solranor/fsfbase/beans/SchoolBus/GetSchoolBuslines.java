/*
 * Maps the reply's info and infoReturn keys. The stops of every line come in one flat busStop
 * list, and each stop names its own line.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import com.solranor.fsfbase.beans.GetDefaultJSON;

import java.util.ArrayList;

/**
 * Gson-mapped reply of getSchoolBuslines: the return block and the stops of the school's bus lines.
 */
public class GetSchoolBuslines {

    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }


    public static class Info {
        /**
         * Has no initialiser, so a reply without busStop leaves this null.
         */
        private ArrayList<BuslineStops> busStop;

        public ArrayList<BuslineStops> getBusStop() {
            return busStop;
        }
    }
}
