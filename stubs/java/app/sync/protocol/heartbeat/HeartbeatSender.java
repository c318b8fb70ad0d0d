/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: keeps a session alive. It runs no timer here, so it never asks
 * for a heartbeat and never times out.
 */
package app.sync.protocol.heartbeat;

public class HeartbeatSender {

    public void setListener(HeartbeatListener listener) {
    }

    public void start() {
    }

    public void reset() {
    }

    public void cancel() {
    }
}
