package com.solranor.fsfbase.beans;

/**
 * One newsletter bulletin, as read from v1/bulletin/getBulletin.
 */
public class BulletinBeans {

    private String title, text, image;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
