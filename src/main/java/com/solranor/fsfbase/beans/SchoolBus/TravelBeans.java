/*
 * Holds everything a travel screen shows: the student, the bus line, the driver and car, the
 * boarding and landing stops with their coordinates, the bus's last known position, and three
 * server dates. The dates become display strings only when postProcess is called; until then the
 * three TimeZone getters return the empty strings set at declaration. Being Serializable, the
 * whole object can go into an intent extra or a bundle.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import com.solranor.fsfbase.beans.DateInfoBeans;

import java.io.Serializable;

/**
 * One school bus travel of a student, as getTravels returns it. The *TimeZone strings are derived
 * in postProcess() (called by GetTravelsJson) from the server dates, in the device's time zone; "" means not defined.
 * travelStatus: 0 waiting boarding, 1 on board, 2 landed, 3 did not board.
 */
public class TravelBeans implements Serializable {

    private int travelID;
    private int travelStatus;
    private String picture;
    private String name;
    private String busLineName;
    private String driverName;
    private String driverPhone;
    private String carModel;
    private String plate;
    private String carColor;
    private String boardName;
    private String landName;
    private double boardLatitude;
    private double boardLongitude;
    private double landLatitude;
    private double landLongitude;
    private double lastLatitudeBus;
    private double lastLongitudeBus;
    /**
     * Kept as DateInfoBeans, as the server sends them. They have no getters, and only postProcess
     * reads them.
     */
    private DateInfoBeans boardTime;
    private DateInfoBeans landTime;
    private DateInfoBeans lastUpdate;
    private boolean boardTimeEstimated;
    private boolean landTimeEstimated;

    /**
     * Initialised empty, so the getters return "" rather than null before postProcess runs.
     */
    private String boardTimeTimeZone = "";
    private String landTimeTimeZone = "";
    private String lastUpdateTimeZone = "";

    /**
     * Formats each date with its own pattern: boarding and landing keep only hour and minute
     * (HH:mm), while the last update also keeps the day as dd/MM/yyyy. A null date gives ""
     * instead of a NullPointerException.
     */
    public void postProcess() {
        boardTimeTimeZone = boardTime == null ? "" : boardTime.convertTimeZone("HH:mm");
        landTimeTimeZone = landTime == null ? "" : landTime.convertTimeZone("HH:mm");
        lastUpdateTimeZone = lastUpdate == null ? "" : lastUpdate.convertTimeZone("dd/MM/yyyy HH:mm");
    }

    public int getTravelID() {
        return travelID;
    }

    public int getTravelStatus() {
        return travelStatus;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getPlate() {
        return plate;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getLandName() {
        return landName;
    }

    public double getBoardLatitude() {
        return boardLatitude;
    }

    public double getBoardLongitude() {
        return boardLongitude;
    }

    public double getLandLatitude() {
        return landLatitude;
    }

    public double getLandLongitude() {
        return landLongitude;
    }

    public double getLastLatitudeBus() {
        return lastLatitudeBus;
    }

    public double getLastLongitudeBus() {
        return lastLongitudeBus;
    }

    public boolean isBoardTimeEstimated() {
        return boardTimeEstimated;
    }

    public boolean isLandTimeEstimated() {
        return landTimeEstimated;
    }

    public String getBoardTimeTimeZone() {
        return boardTimeTimeZone;
    }

    public String getLandTimeTimeZone() {
        return landTimeTimeZone;
    }

    public String getLastUpdateTimeZone() {
        return lastUpdateTimeZone;
    }
}
