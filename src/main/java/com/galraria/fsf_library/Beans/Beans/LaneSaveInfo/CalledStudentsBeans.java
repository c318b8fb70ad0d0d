/*
 * Collects the children of one call in the order they are added and derives the comma-joined id
 * strings from that list. Both strings follow the list order.
 */
package com.galraria.fsf_library.Beans.Beans.LaneSaveInfo;

import java.util.ArrayList;

/**
 * The children of one lane call. Sent as JSON in the call's "studentsIDs" field and kept as JSON
 * for a scheduled call.
 */
public class CalledStudentsBeans {

    /**
     * Starts empty, so addStudent works on a new bean without a null check.
     */
    private ArrayList<CallStudentBeans> studentBeans = new ArrayList<>();

    public void addStudent(String studentID, int gateSelectedID, String studentWaitingAreaID) {
        studentBeans.add(new CallStudentBeans(studentID, gateSelectedID, studentWaitingAreaID));
    }

    public ArrayList<CallStudentBeans> getStudentBeans() {
        return studentBeans;
    }

    /** The children's ids, comma-separated. */
    public String getStudentIDs() {
        StringBuilder ids = new StringBuilder();
        for (CallStudentBeans s : studentBeans) {
            // The comma goes before every id except the first; for example, ids 12 and 15 give
            // "12,15", and an empty list gives "".
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(s.getStudentID());
        }
        return ids.toString();
    }

    /** The children's waiting areas, each once, comma-separated. */
    public String getWaitingAreaIDs() {
        ArrayList<String> areas = new ArrayList<>();
        for (CallStudentBeans s : studentBeans) {
            // A list lookup keeps the areas in first-seen order; for example, the areas A, B, A
            // give "A,B".
            if (!areas.contains(s.getStudentWaitingAreaID())) {
                areas.add(s.getStudentWaitingAreaID());
            }
        }
        // A null area id would be written as the text "null".
        return String.join(",", areas);
    }
}
