/*
 * Routes the reply to a login-type request back into its LoginManager, choosing the
 * forgot-password or login handler by the manager's flag.
 */
package com.solranor.fsfbase.connection;

import android.util.Log;

import com.android.volley.VolleyError;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.VolleyConnection;

class LoginListener implements VolleyConnection.ConnectionCallback {
    final LoginManager manager;

    LoginListener(LoginManager loginManager) {
        manager = loginManager;
    }

    @Override
    public void onResponse(String response) {
        // The flag is read when the reply arrives, not when the request was sent, so a later
        // request that changes it also changes how this reply is handled.
        if (manager.forgetPassword) {
            manager.handleForgotPassword(response);
        } else {
            manager.handleLogin(response);
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(int httpCode, VolleyError error) {
        // A failed request drops any stored session user before the error reaches the callback.
        AppSession.getInstance()
            .clearUser();
        manager.callback.onError(httpCode, error.getMessage());
    }
}
