package com.galraria.fsf_library.Utils.Others;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.banner.core.Logger;

/**
 * Turns Volley error types into codes for the callback: -1 timeout, -2 no connection, -3 auth, -4
 * server, -5 parse, 0 unknown.
 */
class VolleyErrorListener implements Response.ErrorListener {

    final VolleyConnection connection;

    VolleyErrorListener(VolleyConnection connection) {
        this.connection = connection;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        if (connection.listener != null) {
            int code = 0;

            if (error instanceof TimeoutError) {
                code = -1;
            } else if (error instanceof NoConnectionError) {
                code = -2;
            } else if (error instanceof AuthFailureError) {
                code = -3;
            } else if (error instanceof ServerError) {
                code = -4;
            } else if (error instanceof NetworkError) {
                // Other network errors report the HTTP status; networkResponse may be null here,
                // in which case the code stays unknown.
                if (error.networkResponse != null) {
                    code = error.networkResponse.statusCode;
                }
            } else if (error instanceof ParseError) {
                code = -5;
            }

            if (connection.debug) {
                Logger.logVerbose(connection.tag, "VolleyConnection HTTP Error =" + code);
            }

            connection.listener.onError(code, error);
        }
    }
}
