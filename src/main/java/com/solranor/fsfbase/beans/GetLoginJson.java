/*
 * Holds the login reply as read from JSON; neither field has a setter, so both are filled only
 * when the reply is parsed.
 */
package com.solranor.fsfbase.beans;

/**
 * The app login's answer (v1/user/login): the return block and, on success, the user.
 */
public class GetLoginJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    private UserBeans userBeans;

    public GetDefaultJSON.InfoReturn getInfoReturn() { return infoReturn; }
    public UserBeans getUserBeans() { return userBeans; }
}
