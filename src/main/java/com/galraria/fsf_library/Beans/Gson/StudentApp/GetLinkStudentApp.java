package com.galraria.fsf_library.Beans.Gson.StudentApp;

/**
 * Reply of v1/StudentNotificationsAPI/generateLinkStudentNotification: the link that registers
 * a child's device.
 */
public class GetLinkStudentApp {

    private Info info;
    private InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        private String link;

        public String getLink() {
            return link;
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
