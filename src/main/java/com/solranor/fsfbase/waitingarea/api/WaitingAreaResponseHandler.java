/*
 * Turns the result of the read-QR-code request into calls on the owning WaitingAreaApi's callback.
 * A successful body is logged and parsed with Gson into GetDefaultJSON, and only its return ID is
 * forwarded to onSuccess. Parse errors and network failures both end in onError.
 */
package com.solranor.fsfbase.waitingarea.api;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetDefaultJSON;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class WaitingAreaResponseHandler implements VolleyConnection.ConnectionCallback {

    final WaitingAreaApi owner;

    WaitingAreaResponseHandler(WaitingAreaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {

        Log.i(AppConstants.getLogTag(), response);

        try {

            // Invalid JSON, or a body without the return info object, throws here or on the next
            // line and is caught below.
            GetDefaultJSON getDefaultJSON = new Gson().fromJson(response, GetDefaultJSON.class);

            owner.callback.onSuccess(getDefaultJSON.getInfoReturn().getReturnID());

        }
        catch (Exception e){
            e.printStackTrace();
            owner.callback.onError();
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Connection Start!");
        owner.callback.onStart();
    }

    @Override
    public void onError(int requestID, VolleyError error) {
        // Codes -1 to -5 are logged by name. Other ids are not logged, but every path still
        // reaches onError.
        if(requestID==-1){
            Log.d(AppConstants.getLogTag(), "VolleyConnection TimeoutError");
        }else if (requestID==-2){
            Log.d(AppConstants.getLogTag(), "VolleyConnection NoConnectionError");
        }else if(requestID==-3){
            Log.d(AppConstants.getLogTag(), "VolleyConnection AuthFailureError");
        }else if(requestID==-4){
            Log.d(AppConstants.getLogTag(), "VolleyConnection ServerError");
        }else if(requestID==-5){
            Log.d(AppConstants.getLogTag(), "VolleyConnection ParseError");
        }

        owner.callback.onError();
    }
}
