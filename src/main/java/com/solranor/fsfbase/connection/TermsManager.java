/*
 * Posts the user's agreement to the terms with no fields, authenticated with the session user's
 * token, and leaves the outcome to TermsAgreeListener.
 */
package com.solranor.fsfbase.connection;

import android.app.Activity;

import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

public class TermsManager {

    Activity activity;

    public TermsManager(Activity activity) {
        this.activity = activity;
    }

    public void agreeTerms() {
        String sURL = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/user/agreeTerms";

        VolleyConnection conn = new VolleyConnection(activity);
        // A logged-in user must be in the session, since its token is read without a check.
        conn.setToken(AppSession.getInstance()
            .getUser()
            .getToken());
        conn.setListener(new TermsAgreeListener(this));
        conn.post(sURL, new ArrayList<>(), new ArrayList<>());
    }
}
