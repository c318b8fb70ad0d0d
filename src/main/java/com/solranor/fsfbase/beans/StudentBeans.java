/*
 * Carries a student's details, all as strings, plus two pieces of client-side state: a selection
 * flag and a decoded photo bitmap. Every field has a getter and a setter, so the whole object can
 * be copied field by field in either direction.
 */
package com.solranor.fsfbase.beans;

import android.graphics.Bitmap;

/**
 * A child of the logged-in guardian, as the app login returns it; the menu copies it to and from
 * the library's StudentBeans. kinship below 2 lets the guardian authorise others.
 */
public class StudentBeans {

    private String studentID;
    private String photo;
    private String photoFileName;
    private String name;
    private String grade;
    /**
     * kinship is a string, so the class comment's "below 2" test needs it parsed as a number
     * first.
     */
    private String kinship;
    private String studentWaitingAreaID;
    private String code;
    private String exitHour;
    private boolean isSelected;
    /**
     * Marked transient, so both Java serialization and Gson skip it. It is never read from the
     * reply and must be set after parsing, for example once the photo is decoded.
     */
    private transient Bitmap bitmap;

    public String getStudentID() { return studentID; }
    public String getPhoto() { return photo; }
    public String getPhotoFileName() { return photoFileName; }
    public String getName() { return name; }
    public String getGrade() { return grade; }
    public String getKinship() { return kinship; }
    public String getStudentWaitingAreaID() { return studentWaitingAreaID; }
    /**
     * The field is named code but its accessors are getCallCode and setCallCode, so the JSON key
     * is "code".
     */
    public String getCallCode() { return code; }
    public String getExitHour() { return exitHour; }
    public boolean isSelected() { return isSelected; }
    public Bitmap getBitmap() { return bitmap; }

    public void setStudentID(String studentID) { this.studentID = studentID; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setPhotoFileName(String photoFileName) { this.photoFileName = photoFileName; }
    public void setName(String name) { this.name = name; }
    public void setGrade(String grade) { this.grade = grade; }
    public void setKinship(String kinship) { this.kinship = kinship; }
    public void setStudentWaitingAreaID(String studentWaitingAreaID) { this.studentWaitingAreaID = studentWaitingAreaID; }
    public void setCallCode(String code) { this.code = code; }
    public void setExitHour(String exitHour) { this.exitHour = exitHour; }
    public void setSelected(boolean selected) { this.isSelected = selected; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
