/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: what a transport hands to its owner.
 */
package app.sync.transport;

import app.sync.base.SyncCallback;

public interface TransportListener extends SyncCallback {

    void onConnected();

    void onDataReceived(byte[] buffer, int length);

    void onError(String message, Exception e);
}
