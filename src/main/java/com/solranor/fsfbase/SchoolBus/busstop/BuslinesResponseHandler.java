/*
 * Handles the server reply to requestBuslines. The body is parsed with a Gson that has the
 * PostProcessingEnabler factory registered, and the handler branches on the parsed return ID. ID 1
 * passes the bus stops to the listener. The custom error code from AppConstants marks the session
 * as logged in and finishes the service's activity, even when no listener is set. Any other ID
 * reports "Unknown error" with code -99. A connection failure goes to the listener's onError with
 * Volley's message and the error code.
 */
package com.solranor.fsfbase.schoolbus.busstop;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solranor.fsfbase.beans.PostProcessingEnabler;
import com.solranor.fsfbase.beans.SchoolBus.GetSchoolBuslines;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.VolleyConnection;

class BuslinesResponseHandler implements VolleyConnection.ConnectionCallback {

    final BuslineStopsService service;

    BuslinesResponseHandler(final BuslineStopsService service) {
        this.service = service;
    }

    @Override
    public void onResponse(final String response) {
        Log.v(AppConstants.getLogTag(), "Log Connection Success ");
        final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        final GetSchoolBuslines json = gson.fromJson(response, GetSchoolBuslines.class);
        Log.v(AppConstants.getLogTag(), json.getInfoReturn().getReturnID() + " " + json.getInfoReturn().getReturnDescr());
        // Only return ID 1 counts as success; the stops list comes from info.busStop.
        if (json.getInfoReturn().getReturnID() == 1) {
            if (service.listener != null) {
                service.listener.onStopsLoaded(json.getInfo().getBusStop());
            }
        } else {
            if (json.getInfoReturn().getReturnID() == AppConstants.getCustomErrorCode()) {
                // Here the session flag is set to logged in just before the activity closes.
                AppSession.getInstance().setLoggedIn(true);
                service.activity.finish();
            } else {
                if (service.listener != null) {
                    // A fixed code of -99 marks a reply whose return ID this handler doesn't
                    // recognise.
                    service.listener.onError("Unknown error", -99);
                }
            }
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(final int error, final VolleyError volleyError) {
        Log.v(AppConstants.getLogTag(), "Log Connection Error Code = " + error + " - " + volleyError.getLocalizedMessage());
        if (service.listener != null) {
            service.listener.onError(volleyError.getMessage(), error);
        }
    }
}
