/*
 * Read-only view of one student's transport setup. It holds the student's identity and picture,
 * the driver's contact details and confirmation state, the two stops as BusStop objects, and an id
 * and name for both the boarding and the landing bus line.
 */
package com.solranor.fsfbase.beans.SchoolBus;

/**
 * A guardian's student with the driver (model 1) or the bus lines (other models) and the going and
 * return stops. driverStatus 0 means the driver has not confirmed yet.
 */
public class StudentStopsBeans {

    private int idFSF;
    private String name;
    private String picture;
    private String driverName;
    private String driverMail;
    private String driverPhone;
    private int driverStatus;
    /**
     * Uses the Parcelable BusStop type, so a stop can be put straight into an intent extra.
     */
    private BusStop stopGoing;
    private BusStop stopReturn;
    /**
     * Line ids arrive as strings, unlike the int ids of BuslineStops.
     */
    private String boardBuslineNameID;
    private String boardBuslineName;
    private String landBuslineNameID;
    private String landBuslineName;

    public int getIdFSF() {
        return idFSF;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMail() {
        return driverMail;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public BusStop getStopGoing() {
        return stopGoing;
    }

    public BusStop getStopReturn() {
        return stopReturn;
    }

    public String getBoardBuslineNameID() {
        return boardBuslineNameID;
    }

    public String getBoardBuslineName() {
        return boardBuslineName;
    }

    public String getLandBuslineNameID() {
        return landBuslineNameID;
    }

    public String getLandBuslineName() {
        return landBuslineName;
    }
}
