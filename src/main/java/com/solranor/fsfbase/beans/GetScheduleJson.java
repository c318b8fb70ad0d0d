/*
 * Wraps the schedule reply in levels: info holds the list of months, each month holds its days,
 * and each day holds its events.
 */
package com.solranor.fsfbase.beans;

import java.util.ArrayList;

/**
 * Gson-mapped reply of v1/schedule/getSchedule: the return block and the months of the asked range.
 */
public class GetScheduleJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    private Info info;

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public Info getInfo() {
        return info;
    }


    public static class Info {
        /**
         * Starts as an empty list, so a reply whose info has no monthSchedule key still yields an
         * empty list instead of null.
         */
        private ArrayList<ScheduleDataParentBeans> monthSchedule = new ArrayList<>();

        public ArrayList<ScheduleDataParentBeans> getMonthSchedule() {
            return monthSchedule;
        }
    }
}
