/*
 * Holds one stop's id, name, address and coordinates, and flattens them into a Parcel and back so
 * the stop can be sent between screens. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, because a Parcel keeps no field names and is read back by position
 * only.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A student's boarding or drop-off stop: a named address with its position. Parcelable, as the
 * stop screens pass it to each other in intent extras.
 */
public class BusStop implements Parcelable {

    private int id;
    private String name;
    private String address;
    /**
     * The coordinates are floats, so they keep only about seven significant digits.
     */
    private float latitude;
    private float longitude;

    public BusStop() {
    }

    /**
     * Reads id, name, address, latitude and longitude in exactly the order writeToParcel wrote
     * them. A new field must be added at the same place in both methods.
     */
    protected BusStop(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
    }

    /**
     * Android looks up this static field by name to rebuild stops, and arrays of stops, from a
     * Parcel.
     */
    public static final Creator<BusStop> CREATOR = new Creator<BusStop>() {
        @Override
        public BusStop createFromParcel(Parcel in) {
            return new BusStop(in);
        }

        @Override
        public BusStop[] newArray(int size) {
            return new BusStop[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
