/*
 * Forwards a tap on the confirm button to the controller's bus-stop submission, holding the view
 * only to reach that controller.
 */
package com.solranor.fsfbase.schoolbus.setbusstop.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final SetBusStopView view;

    ConfirmClickListener(SetBusStopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.controller.submitBusStop();
    }
}
