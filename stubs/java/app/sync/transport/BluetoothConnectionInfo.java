/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): a link to a paired
 * Bluetooth device.
 */
package app.sync.transport;

import android.bluetooth.BluetoothDevice;

public class BluetoothConnectionInfo extends ConnectionInfo {

    private final BluetoothDevice device;

    public BluetoothConnectionInfo(BluetoothDevice device, boolean shared) {
        super(shared);
        this.device = device;
    }

    @Override
    public ConnectionType getType() {
        return ConnectionType.BLUETOOTH;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
