/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): per-session state kept
 * by SyncSession: the status byte of the last session-control reply.
 */
package app.sync.data;

public class SessionBuffer {

    private volatile byte status;

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }
}
