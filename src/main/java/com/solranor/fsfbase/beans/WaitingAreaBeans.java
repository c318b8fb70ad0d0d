/*
 * The coordinates arrive as strings and must be parsed before use. distance, the radius, is an int
 * and reads 0 when the reply leaves it out.
 */
package com.solranor.fsfbase.beans;

/**
 * A school's waiting area as the app login returns it: a named point with a radius in metres.
 */
public class WaitingAreaBeans {

    private String name;
    private String latitude;
    private String longitude;
    private int distance;

    public String getName() { return name; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public int getDistance() { return distance; }
}
