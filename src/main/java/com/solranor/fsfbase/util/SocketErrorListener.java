package com.solranor.fsfbase.util;

import android.util.Log;

/**
 * Handles the "connect_error" and "connect_timeout" events for SocketManager. It reports
 * ERROR_ERROR, marks the manager disconnected, then reports STATUS_ERROR; each call is skipped
 * when no callback is set.
 */
class SocketErrorListener implements com.github.nkzawa.emitter.Emitter.Listener {

    final SocketManager manager;

    SocketErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i(AppConstants.getLogTag(), "Error ");
        if (manager.callback != null) {
            manager.callback.onError(SocketManager.ERROR_ERROR);
        }
        manager.connected = false;
        if (manager.callback != null) {
            manager.callback.onStatus(SocketManager.STATUS_ERROR);
        }
    }
}
