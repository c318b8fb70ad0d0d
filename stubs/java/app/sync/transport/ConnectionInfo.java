/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: where a session connects to; none is shared here.
 */
package app.sync.transport;

public abstract class ConnectionInfo {

    public abstract ConnectionType getType();

    public boolean isShared() {
        return false;
    }
}
