/*
 * Read-only holder of the parsed guardian reply; the status block reuses the shared
 * GetDefaultJSON.InfoReturn, and no code here assigns either field.
 */
package com.galraria.fsf_library.Beans.Gson;

import com.galraria.fsf_library.Beans.Beans.GuardianBeans;

import java.util.ArrayList;

/**
 * Reply of v1/guardian/findGuardian: the guardians of one student.
 */
public class GetStudentGuardianJson {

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
        private ArrayList<GuardianBeans> guardians;

        public ArrayList<GuardianBeans> getGuardians() {
            return guardians;
        }
    }
}
