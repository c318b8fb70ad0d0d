/*
 * A banner as Gson reads it from the server and as ImageFileSaver stores it in preferences. The
 * three strings make that round trip, but the bitmap stays in memory and is lost on both paths.
 */
package com.galraria.fsf_library.Beans.Beans;

import android.graphics.Bitmap;

/**
 * The banner of v1/banner/getBanner: its id, the link a tap opens and the image address. The
 * downloaded image is kept in memory only (transient, so Gson leaves it out).
 */
public class BannerBeans {

    /**
     * The banner field holds the image address and is stored under the urlBanner key.
     */
    private String id, link, banner;
    /**
     * Null after parsing or after ImageFileSaver.loadBanner until it is set again.
     */
    private transient Bitmap imgBanner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Bitmap getImgBanner() {
        return imgBanner;
    }

    public void setImgBanner(Bitmap imgBanner) {
        this.imgBanner = imgBanner;
    }
}
