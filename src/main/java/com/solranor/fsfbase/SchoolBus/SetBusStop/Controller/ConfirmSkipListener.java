/*
 * Handles the skip dialog from SetBusStopController.confirmSkip; only the positive button sets
 * skipConfirmed and resubmits, so submitBusStop goes on without a stop for this step.
 */
package com.solranor.fsfbase.SchoolBus.SetBusStop.Controller;

import android.content.DialogInterface;

class ConfirmSkipListener implements DialogInterface.OnClickListener {


    final SetBusStopController controller;

    ConfirmSkipListener(SetBusStopController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            controller.skipConfirmed = true;
            controller.submitBusStop();
        }
    }
}
