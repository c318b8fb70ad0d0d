/*
 * Write-only: it has setters and no getters, so it is only ever turned into JSON. With Gson's
 * default settings, a field left unset is left out of the JSON.
 */
package com.solranor.fsfbase.beans.SchoolBus;

/**
 * Payload of the socket registration; Gson writes it under these field names, e.g.
 * {"action":"registerGuardian","schoolName":"escola","token":"...","travelID":"5, 7"}.
 */
public class RegisterSocketBeans {

    private String action;
    private String schoolName;
    private String token;
    /**
     * Kept as a String rather than a number, so several travels fit in one value, as the class
     * comment's example shows.
     */
    private String travelID;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTravelID(String travelID) {
        this.travelID = travelID;
    }
}
