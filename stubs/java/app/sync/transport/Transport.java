/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: a link to the head unit. No link is opened: connect() only
 * marks it connected and reports so, and what is written goes nowhere.
 */
package app.sync.transport;

public abstract class Transport {

    protected final TransportListener listener;
    private boolean connected;

    protected Transport(TransportListener listener) {
        this.listener = listener;
    }

    public abstract String getAddress();

    public abstract ConnectionType getType();

    public void connect() {
        connected = true;
        listener.onConnected();
    }

    public boolean isConnected() {
        return connected;
    }

    public void write(byte[] buffer, int offset, int length) {
    }

    public void close() {
        connected = false;
    }
}
