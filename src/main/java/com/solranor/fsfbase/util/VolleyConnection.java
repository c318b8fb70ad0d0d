package com.solranor.fsfbase.util;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * Sends one form POST through a Volley queue shared by the whole process. Callers set the token
 * and listener, then call post; post stores the values and sends at once. AuthenticatedRequest
 * reads the token and parameter lists from this object when Volley builds the request, and the
 * success and error listeners pass the outcome to the ConnectionCallback.
 */
public class VolleyConnection {

    private final Context context;
    private int method;
    private String url;
    ArrayList<String> paramValues;
    ArrayList<String> paramNames;
    /**
     * Off by default, so the request listeners log nothing.
     */
    boolean debugEnabled = false;
    String logTag = "";
    ConnectionCallback listener;
    String token = "";
    private static com.android.volley.RequestQueue requestQueue;

    public VolleyConnection(Context context) {
        this.context = context;
    }

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private void configure(int method, String url, ArrayList<String> values, ArrayList<String> names) {
        this.method = method;
        this.url = url;
        this.paramValues = values;
        this.paramNames = names;
        this.send();
    }

    public void post(String url, ArrayList<String> values, ArrayList<String> names) {
        // 1 is Volley's method code for POST.
        this.configure(1, url, values, names);
    }

    private void send() {
        if (this.listener != null) {
            // onStart runs on the calling thread before the request is queued.
            this.listener.onStart();
        }

        getRequestQueue(this.context).add(new AuthenticatedRequest(this, this.method, this.url, new VolleySuccessListener(this), new VolleyErrorListener(this)));
    }

    static synchronized com.android.volley.RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Built from the application context so the shared queue does not hold on to the
            // activity that first asked for it.
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public interface ConnectionCallback {

        void onResponse(String response);

        void onStart();

        void onError(int statusCode, VolleyError error);
    }
}
