/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): a TCP socket link.
 */
package app.sync.transport;

import java.io.IOException;
import java.net.Socket;

public class TcpTransport extends Transport {

    private final TcpConnectionInfo info;

    public TcpTransport(TcpConnectionInfo info, TransportListener listener) {
        super(listener);
        this.info = info;
    }

    @Override
    protected Link open() throws IOException {
        Socket socket = new Socket(info.getHost(), info.getPort());
        return new Link(socket.getInputStream(), socket.getOutputStream(), socket);
    }

    @Override
    public String getAddress() {
        return info.getHost() + ":" + info.getPort();
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.TCP;
    }
}
