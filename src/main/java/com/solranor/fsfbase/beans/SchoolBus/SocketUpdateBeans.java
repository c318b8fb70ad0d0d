/*
 * Read-only position update: travelID tells which travel the double-precision latitude and
 * longitude belong to.
 */
package com.solranor.fsfbase.beans.SchoolBus;

/**
 * Position of a travel's bus, as the socket pushes it on updateLocation.
 */
public class SocketUpdateBeans {

    private int travelID;
    private double latitude;
    private double longitude;

    public int getTravelID() {
        return travelID;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
