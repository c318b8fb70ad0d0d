/*
 * A guardian's vehicle filled by Gson and carried between screens as a Parcelable. The CREATOR and
 * writeToParcel must handle the same fields in the same order, or the values are read into the
 * wrong fields.
 */
package com.galraria.fsf_library.Beans.Beans.Vehicles;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guardian's vehicle. It travels between screens as a Parcelable extra ("vehicleSelected").
 */
public class VehiclesBeans implements Parcelable {

    private int id;
    private String model;
    private String plate;
    private int color_id;
    private String color_code;
    /** 1 for the guardian's default vehicle. */
    private int is_default;

    public int getId() { return id; }
    public String getModel() { return model; }
    public String getPlate() { return plate; }
    public int getColor_id() { return color_id; }
    public String getColor_code() { return color_code; }
    public int getIs_default() { return is_default; }

    /**
     * Fields are read in the exact order that writeToParcel writes them, so a field added to one
     * method must be added to the other at the same position.
     */
    public static final Creator<VehiclesBeans> CREATOR = new Creator<VehiclesBeans>() {
        @Override
        public VehiclesBeans createFromParcel(Parcel in) {
            VehiclesBeans v = new VehiclesBeans();
            v.id = in.readInt();
            v.model = in.readString();
            v.plate = in.readString();
            v.color_id = in.readInt();
            v.color_code = in.readString();
            // Any value other than 1 counts as not the default vehicle.
            v.is_default = in.readInt();
            return v;
        }

        @Override
        public VehiclesBeans[] newArray(int size) {
            return new VehiclesBeans[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(model);
        dest.writeString(plate);
        dest.writeInt(color_id);
        dest.writeString(color_code);
        dest.writeInt(is_default);
    }
}
