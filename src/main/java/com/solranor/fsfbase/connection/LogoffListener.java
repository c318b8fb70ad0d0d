/*
 * Receives the logoff reply and only logs it; nothing is passed back to the LoginManager's
 * callback.
 */
package com.solranor.fsfbase.connection;

import android.util.Log;

import com.android.volley.VolleyError;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class LogoffListener implements VolleyConnection.ConnectionCallback {
    final LoginManager manager;

    LogoffListener(LoginManager loginManager) {
        manager = loginManager;
    }

    @Override
    public void onResponse(String response) {
        Log.i(AppConstants.getLogTag(), "Do Logoff = " + response);
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(int httpCode, VolleyError error) {
        // Codes -1 to -5 are logged under the Volley error kind named in each message; any other
        // code, including a real HTTP status, produces no log here.
        if (httpCode == -1) {
            Log.d(AppConstants.getLogTag(), "VolleyConnection TimeoutError");
        } else if (httpCode == -2) {
            Log.d(AppConstants.getLogTag(), "VolleyConnection NoConnectionError");
        } else if (httpCode == -3) {
            Log.d(AppConstants.getLogTag(), "VolleyConnection AuthFailureError");
        } else if (httpCode == -4) {
            Log.d(AppConstants.getLogTag(), "VolleyConnection ServerError");
        } else if (httpCode == -5) {
            Log.d(AppConstants.getLogTag(), "VolleyConnection ParseError");
        }
    }
}
