/*
 * Reacts to Bluetooth link broadcasts: a new ACL connection clears the retry count and starts the
 * proxy afresh, while a disconnect asks the running service to schedule its retry.
 */
package com.solranor.applink;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppLinkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().compareTo(BluetoothDevice.ACTION_ACL_CONNECTED) == 0) {
             Log.v("FSFAPPLink", "Start Listening");
            AppLinkApplication app = AppLinkApplication.getInstance();
            if (app != null) {
                // Reset first so this connection gets the full six delayed retries if no paired
                // device is found yet.
                app.resetProxyRetry();
                app.startProxy();
            }
        }

        else if (intent.getAction().compareTo(BluetoothDevice.ACTION_ACL_DISCONNECTED) == 0) {
            AppLinkService service = AppLinkService.getInstance();
            AppLinkApplication app = AppLinkApplication.getInstance();

            if (app != null && service != null) {
                app.endProxyTwo();
            }
        }
    }
}
