/*
 * Maps only the return block; the next login step is chosen from its id alone.
 */
package com.solranor.fsfbase.beans;

/**
 * The answer of v1/user/userHasPassword; its return id tells the login which step comes next.
 */
public class UserHasPassword {

    private GetDefaultJSON.InfoReturn infoReturn;

    public GetDefaultJSON.InfoReturn getInfoReturn() { return infoReturn; }
}
