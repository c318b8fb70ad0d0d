/*
 * Carries one stop of a line as the reply gives it. Only id and name can be changed afterwards;
 * the stop id, the line name and the address come only from the parsed data.
 */
package com.solranor.fsfbase.beans.SchoolBus;

/**
 * A stop of one of the school's bus lines. id identifies the stop on that line (it is what
 * setBuslinesChoosed saves); stopID is the stop itself, as the students' stops name it.
 */
public class BuslineStops {

    private int id;
    private int stopID;
    private String name;
    private String buslineName;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStopID() {
        return stopID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuslineName() {
        return buslineName;
    }

    public String getAddress() {
        return address;
    }
}
