/*
 * Passes a tap on the skip button to the controller's confirmSkip, using the view only to reach
 * that controller.
 */
package com.solranor.fsfbase.schoolbus.setbusstop.ui;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

    final SetBusStopView view;

    SkipClickListener(SetBusStopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.controller.confirmSkip();
    }
}
