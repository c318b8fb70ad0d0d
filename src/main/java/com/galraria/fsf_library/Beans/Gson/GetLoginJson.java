package com.galraria.fsf_library.Beans.Gson;

import com.galraria.fsf_library.Beans.Beans.UserBeans;

/**
 * Reply of v1/user/sdkLogin: the return block and the logged-in user.
 */
public class GetLoginJson {

    private InfoReturn infoReturn;
    private UserBeans userBeans;

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public UserBeans getUserBeans() {
        return userBeans;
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
