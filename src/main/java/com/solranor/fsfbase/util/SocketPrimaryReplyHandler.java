/*
 * Emitter listener for one socket event: it takes the first argument as a JSON string, reports
 * status -6, logs the string, then forwards it to SocketManager's callback as a message.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;

class SocketPrimaryReplyHandler implements Emitter.Listener {

    final SocketManager connection;

    SocketPrimaryReplyHandler(SocketManager connection){
        this.connection = connection;
    }

    @Override
    public void call(Object... args) {
        final String json = (String) args[0];
        if(connection.callback != null) {
            this.connection.callback.onStatus(-6);
        }

        Log.i(AppConstants.getLogTag(), "Socket reponse: " + json);

        if(connection.callback != null) {
            this.connection.callback.onMessage(json);
        }
    }
}
