/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): what a transport hands
 * to its owner.
 */
package app.sync.transport;

import app.sync.base.SyncCallback;

public interface TransportListener extends SyncCallback {

    void onConnected();

    /**
     * The next bytes read from the link (valid up to length).
     */
    void onDataReceived(byte[] buffer, int length);

    /**
     * The link failed or could not be opened; it is closed.
     */
    void onError(String message, Exception e);
}
