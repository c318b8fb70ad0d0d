/*
 * Runnable that, when run, makes the AppLinkService it was built with dispose its proxy.
 */
package com.solranor.applink;

class LockScreenCheckTask implements Runnable{

    final AppLinkService service;

    LockScreenCheckTask(AppLinkService service){
        this.service = service;
    }

    @Override
    public void run() {
            service.disposeProxy();
    }
}
