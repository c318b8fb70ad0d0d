package com.galraria.fsf_library.Beans.Gson.StudentApp;

import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;

import java.util.ArrayList;

/**
 * Reply of v1/StudentNotificationsAPI/getStudentsDevice: the guardian's children and their
 * devices.
 */
public class GetStudentsNotification {

    private Info info;
    private InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        private ArrayList<StudentNotificationBeans> students;

        public ArrayList<StudentNotificationBeans> getStudents() {
            return students;
        }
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
}
