package com.solranor.fsfbase.beans;

/**
 * The answer of v1/user/forgetPassword: the server's texts for the dialog and an optional link.
 */
public class GetForgetPasswordJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    private Info info;

    public GetDefaultJSON.InfoReturn getInfoReturn() { return infoReturn; }
    public Info getInfo() { return info; }

    public static class Info {
        private String urlForgetPass;
        private String textForgetPassword;
        private String textForgetPasswordEn;

        public String getUrlForgetPass() { return urlForgetPass; }
        public String getTextForgetPassword() { return textForgetPassword; }
        public String getTextForgetPasswordEn() { return textForgetPasswordEn; }
    }
}
