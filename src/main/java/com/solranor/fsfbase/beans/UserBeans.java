/*
 * Holds the logged-in user's data. This covers tokens, profile fields, guardian data, waiting
 * areas and students, plus two inner classes: Text for school messages and Settings for integer
 * feature switches. Text.checkEmptyText fills in blank messages with string resources, so it needs
 * a Context and must run after the texts are populated. Getters return the stored references
 * directly, so a caller that changes a returned list changes this object.
 */
package com.solranor.fsfbase.beans;

import android.content.Context;

import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class UserBeans {
    /**
     * Sent as the request token; NewsletterFragment passes it to VolleyConnection.setToken before
     * posting.
     */
    private String token;
    private String tokenFP;
    private String userName;
    private String userEmail;
    private String userPhoto;
    private String userPhone;
    private String userID;
    /**
     * Starts as "" rather than null, so string methods on it are safe until a setter stores null.
     */
    private String activityTellMe = "";
    private String guardianID;
    /**
     * Both lists stay null until set; callers must check before iterating.
     */
    private ArrayList<WaitingAreaBeans> waitingArea;
    private ArrayList<StudentBeans> students;
    private Text texts;
    private Settings settings;
    /**
     * No setter exists for sendLogs or fsfUser, so they keep 0 and 1 unless the fields are written
     * directly.
     */
    private int sendLogs = 0;
    private int fsfUser = 1;
    private String guardianDocument;
    /**
     * Defaults to 0 until setStatusPhoto is called.
     */
    private int statusPhoto = 0;

    public String getActivityTellMe() {
        return activityTellMe;
    }

    public int getFsfUser() {
        return fsfUser;
    }

    public String getGuardianDocument() {
        return guardianDocument;
    }

    public String getGuardianID() {
        return guardianID;
    }

    public int getSendLogs() {
        return sendLogs;
    }

    public Settings getSettings() {
        return settings;
    }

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

    public String getTokenFP() {
        return tokenFP;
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

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public ArrayList<WaitingAreaBeans> getWaitingArea() {
        return waitingArea;
    }

    public void setActivityTellMe(String activityTellMe) {
        this.activityTellMe = activityTellMe;
    }

    public void setGuardianID(String guardianID) {
        this.guardianID = guardianID;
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

    public void setTexts(Text texts) {
        this.texts = texts;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenFP(String tokenFP) {
        this.tokenFP = tokenFP;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setWaitingArea(ArrayList<WaitingAreaBeans> waitingArea) {
        this.waitingArea = waitingArea;
    }

    /**
     * An inner, non-static class: creating one needs an enclosing UserBeans instance. Message
     * fields start as "" so checkEmptyText can detect them.
     */
    public class Text {
        private String schoolText = "";
        private String contactschoolText = "";
        private String exitText = "";
        /**
         * Field names start with a capital letter, so the setters assign them without this.
         */
        private int LimitTimeCall = 0;
        private String LimitTimeCallText = "";

        public String getContactschoolText() {
            return contactschoolText;
        }

        public String getExitText() {
            return exitText;
        }

        public int getLimitTimeCall() {
            return LimitTimeCall;
        }

        public String getLimitTimeCallText() {
            return LimitTimeCallText;
        }

        public String getSchoolText() {
            return schoolText;
        }

        public void setContactschoolText(String contactschoolText) {
            this.contactschoolText = contactschoolText;
        }

        public void setExitText(String exitText) {
            this.exitText = exitText;
        }

        public void setLimitTimeCall(int limitTimeCall) {
            LimitTimeCall = limitTimeCall;
        }

        public void setLimitTimeCallText(String limitTimeCallText) {
            LimitTimeCallText = limitTimeCallText;
        }

        public void setSchoolText(String schoolText) {
            this.schoolText = schoolText;
        }

        /**
         * Each of the three messages that is exactly "" is replaced by its string resource;
         * LimitTimeCallText is never defaulted. A message set to null makes equals throw
         * NullPointerException here.
         */
        public void checkEmptyText(Context context) {

            if (schoolText.equals(""))
                schoolText = context.getString(R.string.txt_schoolInfo);

            if (contactschoolText.equals(""))
                contactschoolText = context.getString(R.string.txt_contactSchool);

            if (exitText.equals(""))
                exitText = context.getString(R.string.txt_temporaryAuthorization);
        }
    }

    /**
     * Each switch is an int that defaults to 0 when never assigned. Only schoolBus and
     * schoolBusModel can be changed through setters.
     */
    public class Settings {

        private int schoolBus;
        private int schoolBusModel;
        private int allowEmergency;
        private int allowSchedule;
        private int allowSendStudentNotification;
        /**
         * This is a field despite its method-like name; its getter is getGetUserPhone.
         */
        private int getUserPhone;
        private int allowQrCodeReader;
        private int allowQrCodeGenerator;
        private int allowTempAuth;
        private int allowGamification;
        private int allowBanner;
        private int allowAuth;
        private int allowBulletin;
        private int debugMode;

        public int getAllowAuth() {
            return allowAuth;
        }

        public int getAllowBanner() {
            return allowBanner;
        }

        public int getAllowBulletin() {
            return allowBulletin;
        }

        public int getAllowEmergency() {
            return allowEmergency;
        }

        public int getAllowGamification() {
            return allowGamification;
        }

        public int getAllowQrCodeGenerator() {
            return allowQrCodeGenerator;
        }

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

        public int getDebugMode() {
            return debugMode;
        }

        public int getGetUserPhone() {
            return getUserPhone;
        }

        public int getSchoolBus() {
            return schoolBus;
        }

        public int getSchoolBusModel() {
            return schoolBusModel;
        }

        public void setSchoolBus(int schoolBus) {
            this.schoolBus = schoolBus;
        }

        public void setSchoolBusModel(int schoolBusModel) {
            this.schoolBusModel = schoolBusModel;
        }
    }
}
