/*
 * Receives the result of the POST made by TravelInfoHelper, logs it, and passes it on to the
 * helper's listener when one is set.
 */
package com.solranor.fsfbase.schoolbus.travel;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetDefaultJSON;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class TravelInfoCallback implements VolleyConnection.ConnectionCallback {

    final TravelInfoHelper helper;

    TravelInfoCallback(TravelInfoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResponse(String response) {
        Log.v(AppConstants.getLogTag(), "Log Connection Success ");
        Log.i(AppConstants.getLogTag(), response);

        // The response body is parsed as GetDefaultJSON, and the listener receives the return id
        // from its infoReturn object.
        GetDefaultJSON json = new Gson().fromJson(response, GetDefaultJSON.class);
        if(helper.listener != null){
            helper.listener.onSent(json.getInfoReturn().getReturnID());
        }
    }

    @Override
    public void onError(int errorCode, VolleyError error) {
        Log.v(AppConstants.getLogTag(), "Log Connection Error Code = " + errorCode + " - " + error.getLocalizedMessage());
        // The listener field is read when the callback fires, so a listener set after the request
        // still gets the result; it receives the error message and code.
        if(helper.listener != null){
            helper.listener.onError(error.getMessage(),errorCode);
        }
    }
}
