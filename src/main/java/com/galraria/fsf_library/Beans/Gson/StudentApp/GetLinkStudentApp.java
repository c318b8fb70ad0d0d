/*
 * Read-only holder of the parsed link reply: the link sits in Info, beside the shared
 * GetDefaultJSON.InfoReturn status block. Each getter, getLink included, returns null when that
 * part was not filled.
 */
package com.galraria.fsf_library.Beans.Gson.StudentApp;

import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;

/**
 * Reply of v1/StudentNotificationsAPI/generateLinkStudentNotification: the link that registers
 * a child's device.
 */
public class GetLinkStudentApp {

    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
