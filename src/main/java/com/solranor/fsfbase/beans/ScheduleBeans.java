/*
 * Keeps every field of an event as a string, the hour included, so any time formatting is left to
 * the code that shows it.
 */
package com.solranor.fsfbase.beans;

/**
 * One event of a calendar day, as read from v1/schedule/getSchedule.
 */
public class ScheduleBeans {

    /**
     * image and descr have only getters, so unlike id, title and hour they come only from the
     * parsed reply.
     */
    private String id, title, hour, image, descr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getImage() {
        return image;
    }

    public String getDescr() {
        return descr;
    }
}
