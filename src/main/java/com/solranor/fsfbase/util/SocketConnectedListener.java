package com.solranor.fsfbase.util;

import android.util.Log;

class SocketConnectedListener implements b.d.a.a.a_2.a_3 {

    final SocketManager manager;

    SocketConnectedListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(final Object... args) {
        Log.v(AppConstants.getLogTag(), "On Connected");
        manager.socket.a("registerGuardian", manager.guardianId);
        if (manager.callback != null) {
            manager.callback.onStatus(SocketManager.STATUS_CONNECT);
        }
        manager.connected = true;
    }
}
