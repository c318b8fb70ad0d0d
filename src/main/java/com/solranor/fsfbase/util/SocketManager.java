package com.solranor.fsfbase.util;

import android.content.Context;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

public class SocketManager {

    public static final int ERROR_CLOSED = -3;
    public static final int ERROR_ERROR = -4;
    public static final int STATUS_CONNECTING = -1;
    public static final int STATUS_CONNECT = -2;
    public static final int STATUS_CLOSED = -3;
    public static final int STATUS_ERROR = -4;
    boolean connected;
    SocketCallback callback;
    String guardianId;
    com.github.nkzawa.socketio.client.G socket;
    private final Context context;
    private String url = AppConstants.getSocketUrl();
    private b.d.a.a.a_2.a_3 messageListener = new SocketPrimaryReplyHandler(this);
    private b.d.a.a.a_2.a_3 locationListener = new SocketSecondaryReplyHandler(this);
    private b.d.a.a.a_2.a_3 connectListener = new SocketConnectedListener(this);
    private b.d.a.a.a_2.a_3 disconnectListener = new SocketClosedListener(this);
    private b.d.a.a.a_2.a_3 errorListener = new SocketErrorListener(this);

    public SocketManager(Context context) {
        this.context = context;
        // a test API server pairs with the test socket server
        if (ServerUrl.getServerUrl(this.context).indexOf("fsfapi-t") != -1) {
            url = AppConstants.getTestSocketUrl();
        }
    }

    public void connect(final String guardianId, final SocketCallback callback) {
        this.guardianId = guardianId;
        this.connected = false;
        this.callback = callback;
        if (this.callback != null) {
            this.callback.onStatus(STATUS_CONNECTING);
        }
        try {
            new URI(url);
        } catch (final URISyntaxException e) {
            e.printStackTrace();
            Log.v(AppConstants.getLogTag(), e.toString());
            return;
        }
        try {
            this.socket = com.github.nkzawa.socketio.client.b_2.a(this.url);
        } catch (final URISyntaxException e) {
            Log.v(AppConstants.getLogTag(), e.toString());
        }
        socket.b("returnMsg", messageListener);
        socket.b("updateLocation", locationListener);
        socket.b("connect", connectListener);
        socket.b("disconnect", disconnectListener);
        socket.b("connect_error", errorListener);
        socket.b("connect_timeout", errorListener);
        socket.e();
    }

    public void disconnect() {
        if (this.connected) {
            try {
                this.connected = false;
                socket.f();
                socket.a("connect", connectListener);
                socket.a("disconnect", disconnectListener);
                socket.a("connect_error", errorListener);
                socket.a("connect_timeout", errorListener);
                socket.a("new message", messageListener);
            } catch (final Exception e) {
                Log.v(AppConstants.getLogTag(), e.toString());
                e.printStackTrace();
            }
        }
    }

    public interface SocketCallback {
        void onMessage(String jsonString);

        void onError(int errorCode);

        void onData(String status);

        void onStatus(int status);
    }
}
