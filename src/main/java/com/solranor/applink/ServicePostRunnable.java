/*
 * Runs on the service's retry handler and there asks the service to request vehicle data.
 */
package com.solranor.applink;

class ServicePostRunnable implements Runnable {
    final ServiceTimerTask owner;

    ServicePostRunnable(ServiceTimerTask s) {
        owner = s;
    }

    @Override
    public void run() {
        owner.service.requestVehicleData();
    }
}
