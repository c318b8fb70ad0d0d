/*
 * Manages one socket.io connection for a guardian. The constructor picks the production or test
 * socket address; connect stores the guardian id and callback, registers the event listeners and
 * opens the socket. The listener classes share the package-private connected, callback, guardianId
 * and socket fields, updating connected and notifying the callback as events arrive. disconnect
 * closes the socket and removes the same listeners.
 */
package com.solranor.fsfbase.util;

import android.content.Context;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

public class SocketManager {

    /**
     * The error and status codes share the values -3 and -4, so a callback must tell them apart by
     * which of its methods was called.
     */
    public static final int ERROR_CLOSED = -3;
    public static final int ERROR_ERROR = -4;
    public static final int STATUS_CONNECTING = -1;
    public static final int STATUS_CONNECT = -2;
    public static final int STATUS_CLOSED = -3;
    public static final int STATUS_ERROR = -4;
    boolean connected;
    SocketCallback callback;
    String guardianId;
    com.github.nkzawa.socketio.client.Socket socket;
    private final Context context;
    private String url = AppConstants.getSocketUrl();
    private com.github.nkzawa.emitter.Emitter.Listener messageListener = new SocketPrimaryReplyHandler(this);
    private com.github.nkzawa.emitter.Emitter.Listener locationListener = new SocketSecondaryReplyHandler(this);
    private com.github.nkzawa.emitter.Emitter.Listener connectListener = new SocketConnectedListener(this);
    private com.github.nkzawa.emitter.Emitter.Listener disconnectListener = new SocketClosedListener(this);
    private com.github.nkzawa.emitter.Emitter.Listener errorListener = new SocketErrorListener(this);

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
            // STATUS_CONNECTING is reported before the URL check, so an invalid URL leaves the
            // callback with that status and no later one.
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
            this.socket = com.github.nkzawa.socketio.client.IO.socket(this.url);
        } catch (final URISyntaxException e) {
            Log.v(AppConstants.getLogTag(), e.toString());
        }
        // Both connection failures and timeouts go to the same errorListener, so they reach the
        // callback alike.
        socket.on("returnMsg", messageListener);
        socket.on("updateLocation", locationListener);
        socket.on("connect", connectListener);
        socket.on("disconnect", disconnectListener);
        socket.on("connect_error", errorListener);
        socket.on("connect_timeout", errorListener);
        socket.connect();
    }

    public void disconnect() {
        if (this.socket != null) {
            try {
                // connected is cleared before the socket is told to disconnect, and the listeners
                // are removed afterwards.
                this.connected = false;
                socket.disconnect();
                socket.off("connect", connectListener);
                socket.off("disconnect", disconnectListener);
                socket.off("connect_error", errorListener);
                socket.off("connect_timeout", errorListener);
                socket.off("returnMsg", messageListener);
                socket.off("updateLocation", locationListener);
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
