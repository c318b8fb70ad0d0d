/*
 * Snackbar retry action that reruns the calendar's schedule request through the callback's
 * fragment.
 */
package com.solranor.fsfbase.fragments;

import android.view.View;

class CalendarRetryListener implements View.OnClickListener {
    final CalendarLoadCallback loadCallback;

    CalendarRetryListener(CalendarLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        this.loadCallback.calendarFragment.loadSchedule();
    }
}
