package com.solranor.fsfbase.beans.SchoolBus;

import java.util.ArrayList;

/**
 * Gson-mapped reply of getStudentStops: the return block and the guardian's students with their
 * stops and driver.
 */
public class GetStudentStopsJson {

    private Info info;
    private InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class InfoReturn {
        private int returnID;
        private String returnDescr;

        public int getReturnID() {
            return returnID;
        }

        public String getReturnDescr() {
            return returnDescr;
        }
    }

    public static class Info {
        private ArrayList<StudentStopsBeans> students;

        public ArrayList<StudentStopsBeans> getStudents() {
            return students;
        }
    }
}
