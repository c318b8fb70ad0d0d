/*
 * Receives the result of the schedule request for CalendarFragment. A success goes straight to
 * handleScheduleJson. A failure redraws the calendar from cached session data, hides the progress
 * indicators and offers a retry snackbar.
 */
package com.solranor.fsfbase.fragments;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

class CalendarLoadCallback implements VolleyConnection.ConnectionCallback {
    final CalendarFragment calendarFragment;

    CalendarLoadCallback(CalendarFragment calendarFragment) {
        this.calendarFragment = calendarFragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(String response) {
        this.calendarFragment.handleScheduleJson(response);
    }

    @Override
    public void onError(int idError, VolleyError error) {
        // Fragment methods such as getString throw once the fragment is detached, so a late error
        // is dropped.
        if (!this.calendarFragment.isAdded()) {
            return;
        }
        this.calendarFragment.showCalendar();
        this.calendarFragment.progressBar.setVisibility(View.GONE);
        // The indefinite snackbar stays until its retry action, which reloads through
        // CalendarRetryListener.
        Snackbar snackNot = Snackbar.make(this.calendarFragment.rootView.findViewById(R.id.topCalendar), this.calendarFragment.getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE).setAction(this.calendarFragment.getString(R.string.tv_erro_conectar_tentar_novamente), new CalendarRetryListener(this));
        snackNot.setActionTextColor(AppConstants.getColor2(this.calendarFragment.activity, R.color.ColorTextSnackBarButton));
        snackNot.show();
        this.calendarFragment.swipeRefresh.setRefreshing(false);
    }
}
