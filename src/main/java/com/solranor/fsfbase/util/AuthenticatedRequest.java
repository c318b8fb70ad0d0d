/*
 * Volley string request whose headers and form parameters are read from the VolleyConnection that
 * built it, at the moment Volley asks for them, so both reflect that connection's current fields.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedRequest extends com.android.volley.toolbox.StringRequest {

    final VolleyConnection owner;

    AuthenticatedRequest(VolleyConnection owner, int method, String url, com.android.volley.Response.Listener<String> success, com.android.volley.Response.ErrorListener error) {
        super(method, url, success, error);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The token defaults to "", and in that case no Authorization header is sent.
        if (!"".equals(this.owner.token)) {
            headers.put("Authorization", "Bearer " + this.owner.token);
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        if (this.owner.paramValues != null) {
            // Names and values are paired by index, so paramNames must hold at least as many
            // entries as paramValues. A repeated name keeps only its last value in the map.
            for (int i = 0; i < this.owner.paramValues.size(); i++) {
                if (this.owner.debugEnabled) {
                    Log.d(owner.logTag, "VolleyConnection Add Param =" + this.owner.paramNames.get(i) + " = " + this.owner.paramValues.get(i));
                }
                params.put(this.owner.paramNames.get(i), this.owner.paramValues.get(i));
            }
        }
        return params;
    }
}
