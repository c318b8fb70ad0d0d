/*
 * Read-only holder of the parsed children-and-devices reply: the list in Info sits beside the
 * shared GetDefaultJSON.InfoReturn status block, and no code here assigns either.
 */
package com.galraria.fsf_library.Beans.Gson.StudentApp;

import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;

import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;

import java.util.ArrayList;

/**
 * Reply of v1/StudentNotificationsAPI/getStudentsDevice: the guardian's children and their
 * devices.
 */
public class GetStudentsNotification {

    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        /**
         * No initializer, so the list stays null, not empty, unless parsing fills it.
         */
        private ArrayList<StudentNotificationBeans> students;

        public ArrayList<StudentNotificationBeans> getStudents() {
            return students;
        }
    }
}
