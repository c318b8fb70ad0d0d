/*
 * Passes a successful response body to the connection's callback, logging it first when debugging
 * is on. Nothing is passed when no listener is set.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

class VolleySuccessListener implements com.android.volley.Response.Listener<String> {

    final VolleyConnection owner;

    VolleySuccessListener(VolleyConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        if (this.owner.debugEnabled) {
            Log.d(this.owner.logTag, "VolleyConnection HTTP OK =" + response);
        }

        if (this.owner.listener != null) {
            this.owner.listener.onResponse(response);
        }
    }
}
