/*
 * Records on the device whether the terms-agreement request went through. Any reply counts as
 * agreement and stores 1 under the termsAndUse preference, while an error stores 0 and logs the
 * error kind.
 */
package com.solranor.fsfbase.connection;

import android.util.Log;

import com.android.volley.VolleyError;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfbase.util.VolleyConnection;

class TermsAgreeListener implements VolleyConnection.ConnectionCallback {
    final TermsManager manager;

    TermsAgreeListener(TermsManager termsManager) {
        manager = termsManager;
    }

    @Override
    public void onResponse(String response) {
        // The body is logged but not inspected, so a reply of any content is taken as success.
        Log.i(AppConstants.getLogTag(), response);
        StorageHelper helper = new StorageHelper();
        helper.putPreference(manager.activity, "termsAndUse", "termsAndUse", "1");
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(int httpCode, VolleyError error) {
        StorageHelper helper = new StorageHelper();
        helper.putPreference(manager.activity, "termsAndUse", "termsAndUse", "0");
        Log.i(AppConstants.getLogTag(), "Error send Agree " + httpCode);
        // Codes -1 to -5 get a log naming the error kind; other codes get only the general log
        // above.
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
