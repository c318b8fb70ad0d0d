/*
 * Handles the socket "connect" event. It registers the guardian id with the server by emitting
 * "registerGuardian", then reports STATUS_CONNECT. connected is set only after onStatus returns,
 * so a callback that checks it during that call still sees false.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

class SocketConnectedListener implements com.github.nkzawa.emitter.Emitter.Listener {

    final SocketManager manager;

    SocketConnectedListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(final Object... args) {
        Log.v(AppConstants.getLogTag(), "On Connected");
        manager.socket.emit("registerGuardian", manager.guardianId);
        if (manager.callback != null) {
            manager.callback.onStatus(SocketManager.STATUS_CONNECT);
        }
        manager.connected = true;
    }
}
