/*
 * Forwards taps on the floating button of StudentStopsScreen to its controller, which opens the
 * stop-choosing screen.
 */
package com.solranor.fsfbase.schoolbus.stops.ui;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final StudentStopsScreen screen;

    FabClickListener(StudentStopsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.controller.openChooseStopScreen();
    }
}
