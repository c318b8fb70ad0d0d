/*
 * Sends a tap on the current-location row to the controller's useCurrentLocation, reaching the
 * controller through the view's package-visible field.
 */
package com.solranor.fsfbase.schoolbus.setbusstop.ui;

import android.view.View;

class CurrentLocationClickListener implements View.OnClickListener {

    final SetBusStopView view;

    CurrentLocationClickListener(SetBusStopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.controller.useCurrentLocation();
    }
}
