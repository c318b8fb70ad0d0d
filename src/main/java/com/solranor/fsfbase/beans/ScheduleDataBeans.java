/*
 * Groups events by day. schedule starts empty, so a day parsed without a schedule key still yields
 * an empty list.
 */
package com.solranor.fsfbase.beans;

import java.util.ArrayList;

/**
 * One calendar day with its events; date is "d/m/yyyy".
 */
public class ScheduleDataBeans {

    private String date;
    private ArrayList<ScheduleBeans> schedule = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public ArrayList<ScheduleBeans> getSchedule() {
        return schedule;
    }
}
