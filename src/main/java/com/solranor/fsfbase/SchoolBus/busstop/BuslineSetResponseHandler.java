/*
 * Handles the server reply to sendSelectedStops. A response body is parsed as GetDefaultJSON, and
 * its return ID goes to the listener's onSaveSuccess. A connection failure goes to onSaveError
 * with Volley's message and the error code. Both callbacks are skipped when no listener is set.
 */
package com.solranor.fsfbase.schoolbus.busstop;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetDefaultJSON;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class BuslineSetResponseHandler implements VolleyConnection.ConnectionCallback {

    final BuslineStopsService service;

    BuslineSetResponseHandler(final BuslineStopsService service) {
        this.service = service;
    }

    @Override
    public void onResponse(final String response) {
        Log.i(AppConstants.getLogTag(), response);
        final Gson gson = new Gson();
        // The return ID is forwarded whatever its value, so a failure code reported by the server
        // also arrives through onSaveSuccess; the listener has to check the code itself.
        final GetDefaultJSON json = gson.fromJson(response, GetDefaultJSON.class);
        if (service.listener != null) {
            service.listener.onSaveSuccess(json.getInfoReturn().getReturnID());
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(final int error, final VolleyError volleyError) {
        // The local message is logged, but the listener receives getMessage.
        Log.v(AppConstants.getLogTag(), "Log Connection Error Code = " + error + " - " + volleyError.getLocalizedMessage());
        if (service.listener != null) {
            service.listener.onSaveError(volleyError.getMessage(), error);
        }
    }
}
