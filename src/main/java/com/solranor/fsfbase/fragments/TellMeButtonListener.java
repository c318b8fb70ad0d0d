/*
 * Opens the user's tell-me link, read from the session, when the calendar's tell-me button is
 * tapped.
 */
package com.solranor.fsfbase.fragments;

import android.content.Context;
import android.view.View;

import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.LinkUtils;

class TellMeButtonListener implements View.OnClickListener {
    final CalendarFragment calendarFragment;

    TellMeButtonListener(CalendarFragment calendarFragment) {
        this.calendarFragment = calendarFragment;
    }

    @Override
    public void onClick(View view) {
        String url = AppSession.getInstance().getUser().getActivityTellMe();
        Context context = this.calendarFragment.activity.getApplicationContext();
        // Nothing happens when LinkUtils.canOpen rejects the link.
        if (LinkUtils.canOpen(context, url)) {
            LinkUtils.open(this.calendarFragment.activity.getApplicationContext(), url);
        }
    }
}
