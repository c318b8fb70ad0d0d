/*
 * Stops AppLinkService unless it holds a proxy whose f() returns true.
 */
package com.solranor.applink;

import android.util.Log;

class StopServiceCheck implements Runnable{
    final AppLinkService service;

    StopServiceCheck(AppLinkService service){
        this.service = service;
    }

    @Override
    public void run() {

        // Starts true, so a missing proxy alone is enough to stop.
        Boolean shouldStop = true;

        if (service.proxy != null) {
            // if the proxy connected,
            // shouldStop = false
            if (service.proxy.f() == true)
                shouldStop = false;
        }

        if (shouldStop) {
             Log.v("FSFAPPLink", "Inside Service 2");
            // Pending restart and retry callbacks are removed first so none of them runs after
            // stopSelf.
            service.handler.removeCallbacks(service.restartProxyTask);
            service.handler.removeCallbacks(service.proxyRetryTask);
             Log.v("FSFAPPLink", "Stop Service");
            service.stopSelf();
        }
    }
}
