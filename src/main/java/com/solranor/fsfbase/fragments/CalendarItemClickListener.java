/*
 * Opens the detail screen for a tapped event row, handing the chosen ScheduleBeans over through
 * AppSession rather than the Intent. The placeholder row with id "0" is ignored.
 */
package com.solranor.fsfbase.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solranor.fsfbase.CalendarDetail;
import com.solranor.fsfbase.beans.ScheduleBeans;
import com.solranor.fsfbase.util.AppSession;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarFragment calendarFragment;

    CalendarItemClickListener(CalendarFragment calendarFragment) {
        this.calendarFragment = calendarFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the fragment's scheduleList, which is the list the adapter shows.
        ScheduleBeans scheduleClicked = this.calendarFragment.scheduleList.get(i);
        if (!scheduleClicked.getId().equals("0")) {
            AppSession.getInstance().setSchedule(scheduleClicked);
            this.calendarFragment.startActivity(new Intent(this.calendarFragment.activity, CalendarDetail.class));
        }
    }
}
