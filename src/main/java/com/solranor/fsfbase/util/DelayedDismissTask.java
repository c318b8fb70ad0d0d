/*
 * Runs on the Timer's thread after the success delay and hands the dialog dismissal over to the UI
 * thread.
 */
package com.solranor.fsfbase.util;

import java.util.TimerTask;

class DelayedDismissTask extends TimerTask {
    final FingerprintAuthManager manager;

    DelayedDismissTask(FingerprintAuthManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.activity.runOnUiThread(new DismissDialogTask(this));
    }
}
