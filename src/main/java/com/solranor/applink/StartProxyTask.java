/*
 * Timer task used for delayed retries: when it fires, it calls startProxy on the given application
 * from the Timer thread.
 */
package com.solranor.applink;

import java.util.TimerTask;

class StartProxyTask extends TimerTask {
    final AppLinkApplication application;

    StartProxyTask(AppLinkApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.startProxy();
    }
}
