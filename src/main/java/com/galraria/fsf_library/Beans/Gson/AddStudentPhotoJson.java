/*
 * Gson model of the photo upload reply, holding the shared return block and the new photo path.
 */
package com.galraria.fsf_library.Beans.Gson;

/**
 * Reply of v1/guardian/addStudentPhoto: where the student's new photo is served.
 */
public class AddStudentPhotoJson {

    /**
     * Null when the reply has no info object, so check it before calling getPath_photo.
     */
    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        private String path_photo;

        public String getPath_photo() {
            return path_photo;
        }
    }
}
