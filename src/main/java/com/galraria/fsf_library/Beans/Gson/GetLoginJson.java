/*
 * Gson model of the login reply, pairing the shared return block with the user.
 */
package com.galraria.fsf_library.Beans.Gson;

import com.galraria.fsf_library.Beans.Beans.UserBeans;

/**
 * Reply of v1/user/sdkLogin: the return block and the logged-in user.
 */
public class GetLoginJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    private UserBeans userBeans;

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public UserBeans getUserBeans() {
        return userBeans;
    }
}
