/*
 * A guardian record that Gson fills from the server, read-only to the rest of the code. The photo
 * URL and statusPhoto describe the server's copy, while bmp may hold a picture held in memory.
 */
package com.galraria.fsf_library.Beans.Beans;

import android.graphics.Bitmap;

/**
 * One guardian of a student, as v1/guardian/findGuardian lists them. statusPhoto: -1 or 1 = photo
 * approved, 2 = photo waiting for approval, any other value = no photo yet.
 */
public class GuardianBeans {

    private String id;
    private String name;
    private String doc;
    private String email;
    private String photo;
    /**
     * A reply without this field leaves it at 0, which falls under "no photo yet".
     */
    private int statusPhoto;

    /**
     * A photo held in memory (not sent by the server); the list shows it before the photo URL.
     */
    private transient Bitmap bmp;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDoc() {
        return doc;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public int getStatusPhoto() {
        return statusPhoto;
    }

    public Bitmap getBmp() {
        return bmp;
    }
}
