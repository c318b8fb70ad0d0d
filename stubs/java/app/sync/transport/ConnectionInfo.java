/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): where a session connects
 * to; a shared one lets sessions of the same type use one connection.
 */
package app.sync.transport;

public abstract class ConnectionInfo {

    private final boolean shared;

    protected ConnectionInfo(boolean shared) {
        this.shared = shared;
    }

    public abstract ConnectionType getType();

    public boolean isShared() {
        return shared;
    }
}
