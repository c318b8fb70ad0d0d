/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): an RFCOMM link to a
 * paired device, on the standard Serial Port Profile service.
 */
package app.sync.transport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class BluetoothTransport extends Transport {

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;

    public BluetoothTransport(TransportListener listener, BluetoothDevice device) {
        super(listener);
        this.device = device;
    }

    @Override
    protected Link open() throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        socket.connect();
        return new Link(socket.getInputStream(), socket.getOutputStream(), socket);
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.BLUETOOTH;
    }
}
