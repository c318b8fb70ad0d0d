/*
 * Holds one student's data as a mutable bean. The constructor gives starting values to kinship,
 * code, exit hour and isGoingToSchool, and every other field stays null, zero or false until its
 * setter runs.
 */
package com.galraria.fsf_library.Beans.Beans;

import android.graphics.Bitmap;

public class StudentBeans {

	private String name;
	private String grade;
	private String kinship;
	/**
	 * Read and written through getCallCode and setCallCode, not through getCode or setCode.
	 */
	private String code;
	private String photo;
	/**
	 * Holds a decoded image next to the photo and photoFileName strings; nothing in this class
	 * keeps the three in step.
	 */
	private Bitmap bitmap;
    private String studentID;
    /**
     * Kept as text; the "00:00" default has the same HH:mm shape that
     * DateInfoBeans.convertCallTimeZone returns.
     */
    private String exitHour;
    private String gateSelectedName;
    private int gateSelectedID;
    private String studentWaitingAreaID;
    private String photoFileName;
    private int isGoingToSchool;
    /**
     * Changed only through setSelected, and starts false.
     */
    private boolean isSelected;

    /**
     * Non-null starting values, so getKinship, getCallCode and getExitHour return text even before
     * their setters are called.
     */
    public StudentBeans() {
		this.kinship = "2";
		this.code = "0";
		this.exitHour = "00:00";
        this.isGoingToSchool = 0;
	}


	public Bitmap getBitmap() {
		return bitmap;
	}
	public String getCallCode() {
		return code;
	}
	public String getExitHour() {
		return exitHour;
	}
    public int getGateSelectedID() { return gateSelectedID; }
    public String getGateSelectedName() {
        return gateSelectedName;
    }
	public String getGrade() {
		return grade;
	}
	public int getIsGoingToSchool() { return isGoingToSchool; }
	public String getKinship() {
		return kinship;
	}
	public String getName() {
		return name;
	}
	public String getPhoto() {
		return photo;
	}
    public String getPhotoFileName() { return photoFileName; }
    public String getStudentID() {
        return studentID;
    }
    public String getStudentWaitingAreaID() {
        return studentWaitingAreaID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public void setCallCode(String code) {
		this.code = code;
	}
	public void setExitHour(String exitHour) {
		this.exitHour = exitHour;
	}
    public void setGateSelectedID(int gateSelectedID) { this.gateSelectedID = gateSelectedID; }
    public void setGateSelectedName(String gateSelectedName) { this.gateSelectedName = gateSelectedName; }
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setKinship(String kinship) {
		this.kinship = kinship;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
    public void setPhotoFileName(String photoFileName) { this.photoFileName = photoFileName; }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }
    public void setStudentWaitingAreaID(String studentWaitingAreaID) {
        this.studentWaitingAreaID = studentWaitingAreaID;
    }
}
