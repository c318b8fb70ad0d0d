package com.galraria.fsf_library.Utils.Others;

import com.android.volley.Response;

import app.banner.core.Logger;

/**
 * Passes a successful body to the connection's callback, which is optional.
 */
class VolleyResponseListener implements Response.Listener<String> {
    final VolleyConnection connection;

    VolleyResponseListener(VolleyConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onResponse(String response) {
        // Logs the whole response body when debug is set.
        if (connection.debug) {
            Logger.logVerbose(connection.tag, "VolleyConnection HTTP OK =" + response);
        }

        if (connection.listener != null)
            connection.listener.onSuccess(response);
    }
}
