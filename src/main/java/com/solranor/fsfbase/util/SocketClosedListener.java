/*
 * Handles the socket "disconnect" event for SocketManager. It reports ERROR_CLOSED through
 * onError, marks the manager disconnected, then reports STATUS_CLOSED through onStatus; each call
 * is skipped when no callback is set.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

class SocketClosedListener implements com.github.nkzawa.emitter.Emitter.Listener {

    final SocketManager manager;

    SocketClosedListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i(AppConstants.getLogTag(), "Closed ");
        if (manager.callback != null) {
            manager.callback.onError(SocketManager.ERROR_CLOSED);
        }
        manager.connected = false;
        if (manager.callback != null) {
            manager.callback.onStatus(SocketManager.STATUS_CLOSED);
        }
    }
}
