package com.galraria.fsf_library.Utils.Others;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.banner.core.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * String request that adds a bearer token and sends the connection's parallel name and value lists
 * as form fields.
 */
class VolleyRequest extends StringRequest {

    final VolleyConnection connection;

    VolleyRequest(VolleyConnection connection, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.connection = connection;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<>();

        // An empty token means no Authorization header; the token is never null by default.
        if (!connection.token.equals("")) {
            params.put("Authorization", "Bearer " + connection.token);
        }

        return params;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        if (connection.paramValues != null) {
            // Names and values pair up by index, so paramNames must be at least as long as
            // paramValues; a duplicate name keeps the last value.
            for (int i = 0; i < connection.paramValues.size(); i++) {
                if (connection.debug) {
                    Logger.logVerbose(connection.tag, "VolleyConnection Add Param =" + connection.paramNames.get(i) + " = " + connection.paramValues.get(i));
                }
                params.put(connection.paramNames.get(i), connection.paramValues.get(i));
            }
        }
        return params;
    }
}
