/*
 * Same as the primary handler but delivers the JSON through onData instead of onMessage; the
 * callback is checked for null before each call, so with no callback the reply is only logged.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;

class SocketSecondaryReplyHandler implements Emitter.Listener {

    final SocketManager connection;

    SocketSecondaryReplyHandler(SocketManager connection){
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
          this.connection.callback.onData(json);
        }
    }
}
