/*
 * Handles the reply to the user-has-password check, passing the parsed return code and description
 * to the LoginManager's callback.
 */
package com.solranor.fsfbase.connection;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.UserHasPassword;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.VolleyConnection;

class PasswordCheckListener implements VolleyConnection.ConnectionCallback {
    final LoginManager manager;

    PasswordCheckListener(LoginManager loginManager) {
        manager = loginManager;
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        // Expects a JSON body with an infoReturn object; unlike the login replies, this one is not
        // stored in the session.
        UserHasPassword userHasPassword = gson.fromJson(response, UserHasPassword.class);
        manager.callback.onUserHasPassword(userHasPassword.getInfoReturn()
            .getReturnID(), userHasPassword.getInfoReturn().getReturnDescr());
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(int httpCode, VolleyError error) {
        // As with login, an error clears the stored session user before onUserHasPasswordError is
        // called.
        AppSession.getInstance()
            .clearUser();
        manager.callback.onUserHasPasswordError(httpCode, error.getMessage());
    }
}
