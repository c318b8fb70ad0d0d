/*
 * One child in a lane call, created only through the constructor and never changed afterwards.
 * CalledStudentsBeans builds one for each child added.
 */
package com.galraria.fsf_library.Beans.Beans.LaneSaveInfo;

/**
 * One child of a lane call: who, at which gate, from which waiting area.
 */
public class CallStudentBeans {

    private String studentID;
    /**
     * Gate ids are ints while student and waiting-area ids are strings, matching the order of the
     * constructor's arguments.
     */
    private int gateSelectedID;
    private String studentWaitingAreaID;

    public CallStudentBeans(String studentID, int gateSelectedID, String studentWaitingAreaID) {
        this.studentID = studentID;
        this.gateSelectedID = gateSelectedID;
        this.studentWaitingAreaID = studentWaitingAreaID;
    }

    public String getStudentID() {
        return studentID;
    }

    public int getGateSelectedID() {
        return gateSelectedID;
    }

    public String getStudentWaitingAreaID() {
        return studentWaitingAreaID;
    }
}
