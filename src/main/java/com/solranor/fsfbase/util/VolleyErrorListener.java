package com.solranor.fsfbase.util;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Converts a Volley error into a numeric code and passes both to the connection's callback.
 * Nothing happens when no listener is set.
 */
class VolleyErrorListener implements com.android.volley.Response.ErrorListener {

    final VolleyConnection owner;

    VolleyErrorListener(VolleyConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError errorVolley) {
        if (this.owner.listener != null) {
            // -1 timeout, -2 no connection, -3 auth failure, -4 server error, -5 parse error, the
            // HTTP status for another network error that has a response, else 0. NoConnectionError
            // comes before NetworkError because Volley makes it a subclass.
            int httpStatusCode;
            if (errorVolley instanceof TimeoutError) {
                httpStatusCode = -1;
            } else if (errorVolley instanceof NoConnectionError) {
                httpStatusCode = -2;
            } else if (errorVolley instanceof AuthFailureError) {
                httpStatusCode = -3;
            } else if (errorVolley instanceof ServerError) {
                httpStatusCode = -4;
            } else if (errorVolley instanceof NetworkError) {
                httpStatusCode = errorVolley.networkResponse != null ? errorVolley.networkResponse.statusCode : 0;
            } else if (errorVolley instanceof ParseError) {
                httpStatusCode = -5;
            } else {
                httpStatusCode = 0;
            }

            if (this.owner.debugEnabled) {
                Log.d(this.owner.logTag, "VolleyConnection HTTP Error =" + httpStatusCode);
            }

            this.owner.listener.onError(httpStatusCode, errorVolley);
        }
    }
}
