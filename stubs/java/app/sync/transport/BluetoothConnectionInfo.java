/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: a link to a paired Bluetooth device.
 */
package app.sync.transport;

import android.bluetooth.BluetoothDevice;

public class BluetoothConnectionInfo extends ConnectionInfo {

    private BluetoothDevice device;

    @Override
    public ConnectionType getType() {
        return ConnectionType.BLUETOOTH;
    }

    /**
     * device is never set in this stub, so this always gives null; the library gives the paired
     * device.
     */
    public BluetoothDevice getDevice() {
        return device;
    }
}
