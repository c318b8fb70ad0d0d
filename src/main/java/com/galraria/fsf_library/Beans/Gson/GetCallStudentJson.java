/*
 * Gson model of the call reply, with one StudentBeans per called child next to the shared return
 * block.
 */
package com.galraria.fsf_library.Beans.Gson;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;

import java.util.ArrayList;

/**
 * Reply of v1/user/callStudent: the overall result and each called child with its own call code
 * ("code") and exit hour.
 */
public class GetCallStudentJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    /**
     * Null if the reply has no such array, so check it before iterating.
     */
    private ArrayList<StudentBeans> infoStudentCall;

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public ArrayList<StudentBeans> getInfoStudentCall() {
        return infoStudentCall;
    }
}
