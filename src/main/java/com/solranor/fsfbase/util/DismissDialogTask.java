/*
 * Runs on the UI thread to close the fingerprint dialog, then reports success to the manager's
 * listener.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

class DismissDialogTask implements Runnable {
    final DelayedDismissTask timerTask;

    DismissDialogTask(DelayedDismissTask task) {
        timerTask = task;
    }

    public void run() {
        try {
            timerTask.manager.dialog.dismiss();

            if(timerTask.manager.listener != null)
                timerTask.manager.listener.onFingerprintSucceeded();
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), e.getLocalizedMessage());
            if(timerTask.manager.listener != null)
                timerTask.manager.listener.onFingerprintSucceeded();
        }
    }
}
