/*
 * Holds the Login activity and the parsed forgot-password response it is given at construction,
 * and on click builds an ACTION_VIEW intent for the response's URL and starts it from that
 * activity.
 */
package com.solranor.fsfbase.View;

import com.solranor.fsfbase.beans.GetForgetPasswordJson;

/**
 * Opens the forgot-password URL from the server response in a browser.
 */
class ForgetPasswordClickListener implements android.content.DialogInterface.OnClickListener {
    final Login activity;
    final GetForgetPasswordJson forgetPasswordJson;

    ForgetPasswordClickListener(Login activity, GetForgetPasswordJson forgetPasswordJson) {
        this.activity = activity;
        this.forgetPasswordJson = forgetPasswordJson;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        // getInfo() and getUrlForgetPass() are read at click time without null checks, so the
        // response must already hold info with a URL when the dialog button is pressed.
        intent.setData(android.net.Uri.parse(forgetPasswordJson.getInfo().getUrlForgetPass()));
        activity.startActivity(intent);
    }
}
