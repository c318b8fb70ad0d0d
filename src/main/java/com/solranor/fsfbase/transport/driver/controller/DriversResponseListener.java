/*
 * Volley callback for the available-drivers request: a successful body is parsed with Gson into
 * GetAvailableDrivers and its driver list handed to the controller's listener, while a failure
 * forwards the error message and HTTP status code.
 */
package com.solranor.fsfbase.transport.driver.controller;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.SchoolBus.GetAvailableDrivers;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class DriversResponseListener implements VolleyConnection.ConnectionCallback{
    final GuardianBusController owner;

    DriversResponseListener(GuardianBusController controller){
        this.owner = controller;
    }

    @Override
    public void onResponse(String response) {
        Log.v(AppConstants.getLogTag(), "Log Connection Success ");
        Log.i(AppConstants.getLogTag(), response);

        Gson gson = new Gson();
        GetAvailableDrivers driversBeans = gson.fromJson(response, GetAvailableDrivers.class);

        // With no listener set, the parsed drivers are only logged above and then dropped.
        if(owner.listener !=null) owner.listener.onDriversLoaded(driversBeans.getInfo().getDrivers());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int httpStatusCode, VolleyError error) {
        Log.v(AppConstants.getLogTag(), "Log Connection Error Code = "+httpStatusCode+" - "+error.getLocalizedMessage());

        if(owner.listener !=null) owner.listener.onDriversError(error.getMessage(), httpStatusCode);
    }
}
