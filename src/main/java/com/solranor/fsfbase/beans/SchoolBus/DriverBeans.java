/*
 * Stores a driver's contact details, car description and picture, plus the flag tying the driver
 * to the student, and moves them through a Parcel between screens. The Parcel constructor and
 * writeToParcel walk the same nine fields in the same order: one int first, then the seven
 * strings, then the int flag last. A Parcel is read back by position only, so any change must
 * touch both methods alike.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A school transport driver and car. id -1 stands for "no transport" in the driver list and for
 * "new driver" once registered in the form; isCurrentInStudent 1 marks the student's current
 * driver. Parcelable, as the driver screens pass it in intent extras.
 */
public class DriverBeans implements Parcelable {

    private int id;
    private String name;
    private String phone;
    private String email;
    private String carModel;
    private String carColor;
    private String carPlate;
    private String picture;
    /**
     * An int flag rather than a boolean; only 1 carries the meaning the class comment gives. It
     * has no setter, so it comes only from the reply or a parcel.
     */
    private int isCurrentInStudent;

    /**
     * Lets a driver be built field by field through the setters.
     */
    public DriverBeans() {
    }

    protected DriverBeans(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        carModel = in.readString();
        carColor = in.readString();
        carPlate = in.readString();
        picture = in.readString();
        isCurrentInStudent = in.readInt();
    }

    /**
     * Required by Parcelable; Android finds it by name to recreate drivers and arrays of drivers.
     */
    public static final Creator<DriverBeans> CREATOR = new Creator<DriverBeans>() {
        @Override
        public DriverBeans createFromParcel(Parcel in) {
            return new DriverBeans(in);
        }

        @Override
        public DriverBeans[] newArray(int size) {
            return new DriverBeans[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors that need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(carModel);
        dest.writeString(carColor);
        dest.writeString(carPlate);
        dest.writeString(picture);
        dest.writeInt(isCurrentInStudent);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    /**
     * picture has no setter, so a driver built through the empty constructor keeps a null picture.
     */
    public String getPicture() {
        return picture;
    }

    public int getIsCurrentInStudent() {
        return isCurrentInStudent;
    }
}
