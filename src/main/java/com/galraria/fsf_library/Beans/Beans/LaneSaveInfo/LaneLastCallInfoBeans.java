/*
 * Remembers the last call's choices: walking or driving, the vehicle, and one gate entry per
 * child. addNewGateInfo is the only method that guarantees a child appears at most once, while
 * setGateInfo accepts whatever list it is given. Gson can leave gateInfo null, so readers of
 * getGateInfo must allow for that.
 */
package com.galraria.fsf_library.Beans.Beans.LaneSaveInfo;

import java.util.ArrayList;

/**
 * The choices of the last lane call (walking or driving, vehicle, each child's gate), offered
 * again on the next call.
 */
public class LaneLastCallInfoBeans {

    private boolean driving;
    /**
     * Written here but never read inside this class.
     */
    private int vehicleID;
    private ArrayList<GateInfo> gateInfo;

    public boolean isDriving() {
        return driving;
    }

    public void setDriving(boolean driving) {
        this.driving = driving;
    }

    public void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    public ArrayList<GateInfo> getGateInfo() {
        return gateInfo;
    }

    public void setGateInfo(ArrayList<GateInfo> gateInfo) {
        this.gateInfo = gateInfo;
    }

    /** Records a child's gate, replacing the one recorded before for that child. */
    public void addNewGateInfo(String studentID, String waitingAreaID, int gateID, String gateName) {
        // Created on first use, because a bean that was parsed or newly made has no list.
        if (gateInfo == null) {
            gateInfo = new ArrayList<>();
        }
        for (int i = 0; i < gateInfo.size(); i++) {
            // Only the first match is removed; this is enough while every entry arrives through
            // this method.
            if (gateInfo.get(i).getStudentID().equals(studentID)) {
                gateInfo.remove(i);
                break;
            }
        }
        // Appended at the end, so recording again moves the child to the last place; for example,
        // [A, B] with A recorded again becomes [B, A].
        gateInfo.add(new GateInfo(studentID, waitingAreaID, gateID, gateName));
    }

    public static class GateInfo {
        private String studentID;
        private String waitingAreaID;
        private int gateID;
        private String gateName;

        public GateInfo(String studentID, String waitingAreaID, int gateID, String gateName) {
            this.studentID = studentID;
            this.waitingAreaID = waitingAreaID;
            this.gateID = gateID;
            this.gateName = gateName;
        }

        public String getStudentID() {
            return studentID;
        }

        public String getWaitingAreaID() {
            return waitingAreaID;
        }

        public int getGateID() {
            return gateID;
        }

        public String getGateName() {
            return gateName;
        }
    }
}
