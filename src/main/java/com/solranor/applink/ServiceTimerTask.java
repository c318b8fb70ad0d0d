/*
 * Timer task that posts a ServicePostRunnable to service.retryHandler, so the vehicle data request
 * runs on that handler's thread, not the Timer's.
 */
package com.solranor.applink;

import java.util.TimerTask;

class ServiceTimerTask extends TimerTask {
    final AppLinkService service;

    ServiceTimerTask(AppLinkService service){
        this.service = service;
    }

    @Override
    public void run() {
        // run on another thread
        service.retryHandler.post(new ServicePostRunnable(this));
    }
}
