/*
 * Volley callback for one call request; the manager builds it with the children's ids and the
 * waiting areas, which are used only in logs and analytics. Both outcomes first clear the static
 * GeofenceManager.callInProgress. Success then hands the body to the manager in a fixed order. An
 * error only logs, records an analytics event and notifies, leaving the schedule as it was.
 */
package com.galraria.fsf_library.Geofence;

import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Utils.Others.AnalyticsHelper;
import com.galraria.fsf_library.Utils.Others.NotificationHelper;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import app.banner.core.R;
import app.session.AppConstants;

/**
 * Answer of the call that the geofence made for the scheduled children: the result replaces the
 * children's call codes, the children now in the lane leave the schedule, the call time is kept
 * (so the next entry within the call window does not call again) and the result is notified.
 * Either way the manager may call again.
 */
class CallResponseCallback implements VolleyConnection.ConnectionCallback {

    final GeofenceManager manager;
    final SharedPreferences preferences;
    final String studentsIDs;
    final String waitingAreas;

    CallResponseCallback(GeofenceManager manager, SharedPreferences preferences, String studentsIDs, String waitingAreas) {
        this.manager = manager;
        this.preferences = preferences;
        this.studentsIDs = studentsIDs;
        this.waitingAreas = waitingAreas;
    }

    @Override
    public void onStart() {
        manager.writeLog("Calling students from waitingArea [" + waitingAreas + "]: connecting");
    }

    @Override
    public void onSuccess(String result) {
        // Cleared before anything else, so a later fence entry is not held back by this request,
        // even if handling the answer throws.
        GeofenceManager.callInProgress = false;
        manager.writeLog("Call response [" + studentsIDs + "] " + result);
        manager.handleCallResponse(result);
        // Runs after handleCallResponse, so the schedule is cleaned against the codes this answer
        // set.
        manager.cleanScheduleStudents();
        manager.setGeofenceHour(false);
        manager.showCallResultNotification();
    }

    @Override
    public void onError(int errorCode, VolleyError error) {
        // The error path never touches the schedule or the call time, so the children stay
        // scheduled for the next try.
        GeofenceManager.callInProgress = false;
        manager.writeLog("Call error " + errorCode + " [" + studentsIDs + "]");
        // Labels the event with the logged-in user, or "-1" when none is stored, and the
        // children's ids, e.g. "42|3,7".
        AnalyticsHelper.getInstance().logEvent(manager.context, "Calling students (Connection error " + errorCode + ")", "Geofence",
                GeofenceManager.getPreference(preferences, "userLoggedID", "-1") + "|" + studentsIDs);
        new NotificationHelper(manager.context).showNotification(AppConstants.appName,
                manager.context.getString(R.string.txt_scheduling_ConnectionError), 3, 1);
    }
}
