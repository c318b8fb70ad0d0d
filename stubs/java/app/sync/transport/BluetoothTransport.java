/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: a link to a paired Bluetooth device.
 */
package app.sync.transport;

import android.bluetooth.BluetoothDevice;

public class BluetoothTransport extends Transport {

    private final BluetoothDevice device;

    public BluetoothTransport(TransportListener listener, BluetoothDevice device) {
        super(listener);
        this.device = device;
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
