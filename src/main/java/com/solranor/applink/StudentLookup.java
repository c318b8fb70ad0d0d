/*
 * Callback contract: show a list of students, and find students near a latitude and longitude.
 */
package com.solranor.applink;

import com.solranor.fsfbase.beans.StudentBeans;

import java.util.ArrayList;

public interface StudentLookup {
    void showStudents(ArrayList<StudentBeans> students);
    ArrayList<StudentBeans> findStudentsNear(double latitude, double longitude);
}
