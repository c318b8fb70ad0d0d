/*
 * Runs a retry Callable when the snackbar action is tapped. Any exception the action throws is
 * caught and logged at verbose level instead of reaching the click dispatch.
 */
package com.solranor.fsfbase.qrcode.view;

import android.util.Log;
import android.view.View;

import com.solranor.fsfbase.util.AppConstants;

import java.util.concurrent.Callable;

class RetryClickListener implements View.OnClickListener {

    final QrCodeView owner;
    final Callable action;

    RetryClickListener(QrCodeView owner, Callable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        try {
            action.call();
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), "Error call message " + e.getLocalizedMessage());
        }
    }
}
