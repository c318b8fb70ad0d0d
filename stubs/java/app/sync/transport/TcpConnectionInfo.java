/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): a TCP link to host:port.
 */
package app.sync.transport;

public class TcpConnectionInfo extends ConnectionInfo {

    private final String host;
    private final int port;

    public TcpConnectionInfo(String host, int port, boolean shared) {
        super(shared);
        this.host = host;
        this.port = port;
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.TCP;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
