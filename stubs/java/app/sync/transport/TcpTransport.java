/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: a TCP link.
 */
package app.sync.transport;

public class TcpTransport extends Transport {

    public TcpTransport(TcpConnectionInfo info, TransportListener listener) {
        super(listener);
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.TCP;
    }
}
