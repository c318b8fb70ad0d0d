/*
 * Maps the info and infoReturn keys of the reply. The students list has no initialiser, so it is
 * null whenever info carries no students key.
 */
package com.solranor.fsfbase.beans.SchoolBus;

import com.solranor.fsfbase.beans.GetDefaultJSON;

import java.util.ArrayList;

/**
 * Gson-mapped reply of getStudentStops: the return block and the guardian's students with their
 * stops and driver.
 */
public class GetStudentStopsJson {

    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }


    public static class Info {
        private ArrayList<StudentStopsBeans> students;

        public ArrayList<StudentStopsBeans> getStudents() {
            return students;
        }
    }
}
