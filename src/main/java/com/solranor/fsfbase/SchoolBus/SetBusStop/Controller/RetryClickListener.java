/*
 * Retry action of the connection-error snackbar from SetBusStopController.onError, which reruns
 * submitBusStop with the screen's current state.
 */
package com.solranor.fsfbase.SchoolBus.SetBusStop.Controller;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final SetBusStopController controller;

    RetryClickListener(SetBusStopController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.submitBusStop();
    }
}
