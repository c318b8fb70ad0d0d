/*
 * Groups days by month. days starts empty, so a month parsed without a days key still yields an
 * empty list rather than null.
 */
package com.solranor.fsfbase.beans;

import java.util.ArrayList;

/**
 * One month of the calendar; month is "yyyy-m".
 */
public class ScheduleDataParentBeans {

    private String month;
    private ArrayList<ScheduleDataBeans> days = new ArrayList<>();

    public String getMonth() {
        return month;
    }

    public ArrayList<ScheduleDataBeans> getDays() {
        return days;
    }
}
