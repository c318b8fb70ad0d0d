/*
 * Holds a signed-in user's profile, session token, students, waiting areas and vehicle data, plus
 * two inner classes for feature switches and display texts. Most fields have only a getter, so
 * their values come from reflection or from code inside the class rather than from setters.
 * Settings and Text are non-static inner classes, so creating either with new needs an enclosing
 * UserBeans instance. Text's empty strings are replaced with localized defaults only when
 * checkEmptyText is called with a Context.
 */
package com.galraria.fsf_library.Beans.Beans;

import android.content.Context;

import app.core.StringResources;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;

import java.util.ArrayList;

public class UserBeans {

    private Settings settings;
	private String userID;
	private String userName;
	private String userEmail;
	private String userPhone;
	private String userPhoto;
    private String token;
    private String tokenFP;
    /**
     * These initial values apply whenever the implicit constructor runs; the fields without an
     * initializer start null or 0.
     */
    private int sendLogs = 0;
    private int fsfUser = 1;
    private int statusPhoto = 0;
	private String guardianDocument;
    private String guardianID;
    private String activityTellMe = "";

    /**
     * A single VehiclesBeans object, not a list, read and replaced through getVehiclesParent and
     * setVehiclesParent.
     */
    private VehiclesBeans vehiclesParent;

    /**
     * The getters return these list references themselves, so any change a caller makes shows up
     * in this bean.
     */
    private ArrayList<StudentBeans> students;
	private ArrayList<WaitingAreaBeans> waitingArea;

	private Text texts;

    public int getFsfUser() { return fsfUser; }
    public String getGuardianDocument() {
		return guardianDocument;
	}
    public String getGuardianID() {
        return guardianID;
    }
    public int getSendLogs() { return sendLogs; }
    public Settings getSettings() { return settings; }
    public int getStatusPhoto() {
        return statusPhoto;
    }
    public ArrayList<StudentBeans> getStudents() {
		return students;
	}
	public Text getTexts() {
		return texts;
	}
    public String getToken() {
        return token;
    }
    public String getUserEmail() {
		return userEmail;
	}
    public String getUserID() {
        return userID;
    }
    public String getUserName() {
        return userName;
    }
    public String getUserPhone() { return userPhone; }
    public VehiclesBeans getVehiclesParent() { return vehiclesParent; }
    public ArrayList<WaitingAreaBeans> getWaitingArea() {
		return waitingArea;
	}

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
    public void setStatusPhoto(int statusPhoto) {
        this.statusPhoto = statusPhoto;
    }
    public void setStudents(ArrayList<StudentBeans> students) {
		this.students = students;
	}

    public void setToken(String token) {
        this.token = token;
    }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public void setVehiclesParent(VehiclesBeans vehiclesParent) { this.vehiclesParent = vehiclesParent; }

    public void setWaitingArea(ArrayList<WaitingAreaBeans> waitingArea) {
		this.waitingArea = waitingArea;
	}

    /**
     * Feature switches stored as ints; the getters return them unchanged and give no meaning to
     * any particular value.
     */
    public class Settings{

        private int fsfChooseSchool;
        private int fsfSales;
        private int showSchedule;
        private int showBulletin;
        private int showStudentWaitingArea;
        private int allowSchedule;
        private int validateCPFMask;
        private int getUserPhone;
        private int allowGamification;
        private int allowBulletin;
        private int allowEmergency;
        /**
         * Set explicitly to 0, the same default that every other switch here gets.
         */
        private int debugMode = 0;
        private int customType;
        private int allowQrCodeGenerator;
        private int allowQrCodeReader;
        private int allowBanner;
        private int isQuickPickupApp;
        private int allowSendStudentNotification;
        private int allowParentsWalkingDriving;
        private int schoolBus;
        private int schoolBusModel;
        private int allowTempAuth;
        private int allowUploadStudentPhotosByGuardian;
        private int allowAuth;

        public int getAllowAuth() {
            return allowAuth;
        }
        public int getAllowBanner() {
            return allowBanner;
        }
        public int getAllowBulletin() { return allowBulletin; }
        public int getAllowEmergency() {
            return allowEmergency;
        }
        public int getAllowGamification() {
            return allowGamification;
        }
        public int getAllowParentsWalkingDriving() {
            return allowParentsWalkingDriving;
        }
        public int getAllowQrCodeGenerator() { return allowQrCodeGenerator; }
        public int getAllowQrCodeReader() {
            return allowQrCodeReader;
        }
        public int getAllowSchedule() {
            return allowSchedule;
        }
        public int getAllowSendStudentNotification() {
            return allowSendStudentNotification;
        }
        public int getAllowTempAuth() {
            return allowTempAuth;
        }
        public int getAllowUploadStudentPhotosByGuardian() { return allowUploadStudentPhotosByGuardian; }
        public int getCustomType() { return customType; }
        public int getDebugMode() {
            return debugMode;
        }
        public int getFsfChooseSchool() { return fsfChooseSchool; }
        public int getFsfSales() { return fsfSales; }
        public int getGetUserPhone() { return getUserPhone; }
        public int getIsQuickPickupApp() {
            return isQuickPickupApp;
        }
        public int getSchoolBus() { return schoolBus; }
        public int getSchoolBusModel() { return schoolBusModel; }
        public int getShowBulletin() {
            return showBulletin;
        }
        public int getShowSchedule() {
            return showSchedule;
        }
        public int getShowStudentWaitingArea() {
            return showStudentWaitingArea;
        }
        public int getValidateCPFMask() { return validateCPFMask; }

        /**
         * Only schoolBus and schoolBusModel have setters, so the remaining switches cannot be
         * changed through this class's methods.
         */
        public void setSchoolBus(int schoolBus) { this.schoolBus = schoolBus; }
        public void setSchoolBusModel(int schoolBusModel) { this.schoolBusModel = schoolBusModel; }
    }

    /**
     * Display strings plus a call time limit. The constructor starts each one at empty or zero so
     * that checkEmptyText can test them with equals.
     */
    public class Text {

        private String schoolText;
        private String contactschoolText;
        private String exitText;
        /**
         * Paired with LimitTimeCallText; checkEmptyText fills neither, so both stay at 0 and empty
         * unless they are set.
         */
        private int LimitTimeCall;
        private String LimitTimeCallText;

        public Text() {
            this.schoolText = "";
            this.contactschoolText = "";
            this.exitText = "";
            this.LimitTimeCall = 0;
            this.LimitTimeCallText = "";
        }

        /**
         * Replaces each of the three texts that is still empty with the matching localized string
         * from context and leaves non-empty values alone. Each field must be non-null when this
         * runs, because equals is called on the field, so a null set through a setter throws
         * NullPointerException. Calling it again changes nothing, since the filled fields are no
         * longer empty.
         */
        public void checkEmptyText(Context context) {
            // Example: a schoolText of "" becomes the txt_schoolInfo string, while "Main office"
            // stays as it is.
            if (this.schoolText.equals("")){
                this.schoolText = context.getString(StringResources.txt_schoolInfo);
            }
            if (this.contactschoolText.equals("")){
                this.contactschoolText = context.getString(StringResources.txt_contactSchool);
            }
            if (this.exitText.equals("")){
                this.exitText = context.getString(StringResources.txt_temporaryAuthorization);
            }
        }
        public String getContactschoolText() { return contactschoolText; }
        public String getExitText() { return exitText; }
        public int getLimitTimeCall() { return LimitTimeCall; }
        public String getLimitTimeCallText() { return LimitTimeCallText; }
        public String getSchoolText() { return schoolText; }

        public void setContactschoolText(String contactschoolText) {
            this.contactschoolText = contactschoolText;
        }
        public void setExitText(String exitText) { this.exitText = exitText; }
        /**
         * The parameters use lowercase names, so a plain assignment reaches the capitalized
         * fields.
         */
        public void setLimitTimeCall(int limitTimeCall) { LimitTimeCall = limitTimeCall; }
        public void setLimitTimeCallText(String limitTimeCallText) { LimitTimeCallText = limitTimeCallText; }
        public void setSchoolText(String schoolText) { this.schoolText = schoolText; }
    }
}
