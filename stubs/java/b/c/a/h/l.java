/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the TCP transport settings of a proxy
 * that reaches a head unit emulator over the network instead of Bluetooth.
 */
package b.c.a.h;

public class l {

    private final int port;
    private final String address;
    private final boolean autoReconnect;

    public l(int port, String address, boolean autoReconnect) {
        this.port = port;
        this.address = address;
        this.autoReconnect = autoReconnect;
    }

    @Override
    public String toString() {
        return "tcp://" + address + ":" + port + (autoReconnect ? " (auto reconnect)" : "");
    }
}
