/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: log callbacks of the transport and protocol layers.
 */
package app.sync.base;

public interface SyncCallback {

    void onInfo(String message);

    void onWarning(String message, Exception e);
}
