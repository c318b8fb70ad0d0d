package com.solranor.fsfbase.util;

import android.util.Log;

class SocketErrorListener implements b.d.a.a.a_2.a_3 {

    final SocketManager manager;

    SocketErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Object... args) {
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
