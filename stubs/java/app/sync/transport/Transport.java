/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): a byte link. connect()
 * opens it on its own thread, reports onConnected and then hands every read to the listener until
 * the link ends or close() is called.
 */
package app.sync.transport;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Transport {

    /**
     * An open link: its streams and what closes it.
     */
    protected static class Link {
        final InputStream in;
        final OutputStream out;
        final Closeable owner;

        protected Link(InputStream in, OutputStream out, Closeable owner) {
            this.in = in;
            this.out = out;
            this.owner = owner;
        }
    }

    protected final TransportListener listener;
    private volatile Link link;
    private volatile boolean closed;

    protected Transport(TransportListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the link (blocking).
     */
    protected abstract Link open() throws IOException;

    public abstract String getAddress();

    public abstract ConnectionType getType();

    public void connect() {
        closed = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "transport-" + getType()).start();
    }

    private void readLoop() {
        try {
            Link opened = open();
            link = opened;
            if (closed) {
                close();
                return;
            }
            listener.onConnected();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = opened.in.read(buffer)) != -1) {
                listener.onDataReceived(buffer, read);
            }
            if (!closed) {
                close();
                listener.onError("Link closed by " + getAddress(), null);
            }
        } catch (Exception e) {
            if (!closed) {
                close();
                listener.onError("Link to " + getAddress() + " failed", e);
            }
        }
    }

    public boolean isConnected() {
        return link != null && !closed;
    }

    public void write(byte[] buffer, int offset, int length) {
        Link current = link;
        if (current == null) {
            return;
        }
        try {
            current.out.write(buffer, offset, length);
            current.out.flush();
        } catch (IOException e) {
            close();
            listener.onError("Write to " + getAddress() + " failed", e);
        }
    }

    public void close() {
        closed = true;
        Link current = link;
        link = null;
        if (current != null) {
            try {
                current.owner.close();
            } catch (IOException e) {
                listener.onWarning("Close of " + getAddress() + " failed", e);
            }
        }
    }
}
