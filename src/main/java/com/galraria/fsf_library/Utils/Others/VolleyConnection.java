package com.galraria.fsf_library.Utils.Others;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * One-shot HTTP helper: it stores request state in fields that the request and listeners read back
 * later.
 */
public class VolleyConnection {

    private final Context context;
    private int method;
    private String url;
    private static RequestQueue requestQueue;
    ArrayList<String> paramValues;
    ArrayList<String> paramNames;
    boolean debug = false;
    ConnectionCallback listener;
    String tag = "";
    String token = "";

    public VolleyConnection(Context context) {
        this.context = context;
    }

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCallback(ConnectionCallback listener) {
        setListener(listener);
    }

    public void setConnectionCallback(ConnectionCallback listener) {
        setListener(listener);
    }

    /**
     * Later requests overwrite these fields, so a request still in flight reads the newest values.
     */
    private void startRequest(int method, String url, ArrayList<String> paramValues, ArrayList<String> paramNames) {
        this.method = method;
        this.url = url;
        this.paramValues = paramValues;
        this.paramNames = paramNames;
        send();
    }

    public void post(String url, ArrayList<String> paramValues, ArrayList<String> paramNames) {
        startRequest(Request.Method.POST, url, paramValues, paramNames);
    }

    /**
     * The callers send form fields, which Volley puts only in the body of a POST or PUT, so this
     * sends a POST as well.
     */
    public void get(String url, ArrayList<String> paramValues, ArrayList<String> paramNames) {
        startRequest(Request.Method.POST, url, paramValues, paramNames);
    }

    /**
     * onStart runs before queueing. Each send uses one shared request queue.
     */
    private void send() {
        if (listener != null)
            listener.onStart();

        getRequestQueue(context).add(new VolleyRequest(this, method, url, new VolleyResponseListener(this), new VolleyErrorListener(this)));
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }


    public interface ConnectionCallback {
        void onSuccess(String result);

        void onError(int code, VolleyError error);

        void onStart();
    }

}
