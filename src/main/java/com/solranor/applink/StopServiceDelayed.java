/*
 * Same stop rule as StopServiceCheck in one condition: with no proxy, or f() false, it cancels the
 * service's pending restart and retry callbacks and calls stopSelf.
 */
package com.solranor.applink;

import android.util.Log;

class StopServiceDelayed implements Runnable{
    final AppLinkService service;

    StopServiceDelayed(AppLinkService service){
        this.service = service;
    }

    @Override
    public void run() {
        if (service.proxy == null || !service.proxy.f()) {
            service.handler.removeCallbacks(service.restartProxyTask);
            service.handler.removeCallbacks(service.proxyRetryTask);
             Log.v("FSFAPPLink", "Stop Service 2");
            service.stopSelf();
        }
    }
}
