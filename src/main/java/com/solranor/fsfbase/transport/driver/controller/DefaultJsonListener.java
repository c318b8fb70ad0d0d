/*
 * Volley callback for the add-travel request. It logs the raw response, parses it with Gson into
 * GetDefaultJSON and passes the returned id to the owning controller's listener; on failure it
 * passes the error message and HTTP status instead.
 */
package com.solranor.fsfbase.transport.driver.controller;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetDefaultJSON;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class DefaultJsonListener implements VolleyConnection.ConnectionCallback{
    final GuardianBusController owner;

    DefaultJsonListener(GuardianBusController controller){
        this.owner = controller;
    }

    @Override
    public void onResponse(String response) {
        Log.v(AppConstants.getLogTag(), "Log Connection Success ");
        Log.i(AppConstants.getLogTag(), response);

        Gson gson = new Gson();
        GetDefaultJSON getDefaultJSON = gson.fromJson(response, GetDefaultJSON.class);

        // The listener is read when the response arrives, so one set after the request was sent
        // still receives it; with none set, the result is dropped.
        if(owner.listener !=null) owner.listener.onTravelAdded(getDefaultJSON.getInfoReturn().getReturnID());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int httpStatusCode, VolleyError error) {
        Log.v(AppConstants.getLogTag(), "Log Connection Error Code = "+httpStatusCode+" - "+error.getLocalizedMessage());

        if(owner.listener !=null) owner.listener.onAddTravelError(error.getMessage(), httpStatusCode);
    }
}
