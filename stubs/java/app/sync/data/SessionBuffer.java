/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: per-session state kept by SyncSession.
 */
package app.sync.data;

public class SessionBuffer {

    public void setStatus(byte status) {
    }
}
