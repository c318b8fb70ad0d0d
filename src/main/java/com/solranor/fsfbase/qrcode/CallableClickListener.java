/*
 * Runs the given Callable when the view is clicked; any exception the task throws is logged at
 * verbose level and not rethrown, so a failing task never escapes the click handler.
 */
package com.solranor.fsfbase.qrcode;

import android.util.Log;
import android.view.View;

import com.solranor.fsfbase.util.AppConstants;

import java.util.concurrent.Callable;

class CallableClickListener implements View.OnClickListener {
    final QrCodeScreen screen;
    final Callable task;

    CallableClickListener(QrCodeScreen screen, Callable task) {
        this.screen = screen;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        try {
            task.call();
        } catch(Exception e) {
            Log.v(AppConstants.getLogTag(), "Error call message "+e.getLocalizedMessage());
        }

    }
}
