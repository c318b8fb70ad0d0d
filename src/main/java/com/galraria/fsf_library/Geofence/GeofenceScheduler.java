/*
 * A single static call that sets one alarm aimed at GeofenceTransitionsIntentService with
 * ACTION_SCHEDULED_CALL; the service tells the alarm apart from a geofence event by that action.
 */
package com.galraria.fsf_library.Geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

/**
 * Wakes the geofence service when the waiting areas' call hours begin, so that a parent who
 * arrived before then is called once calling is allowed.
 */
public class GeofenceScheduler {

    /**
     * Sets the wake-up for the given time, replacing an earlier one; a null time (no area with
     * call hours) sets nothing.
     */
    public static void schedule(Context context, Date nextCallTime) {
        if (nextCallTime == null) {
            return;
        }
        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        intent.setAction(GeofenceTransitionsIntentService.ACTION_SCHEDULED_CALL);
        // The fixed request code 1 and the same intent make every call reuse one PendingIntent, so
        // with FLAG_UPDATE_CURRENT the alarm replaces the earlier wake-up instead of adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; set may deliver late on
        // newer Android.
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextCallTime.getTime(), pendingIntent);
        new GeofenceManager(context).writeLog("Scheduled call check at " + nextCallTime);
    }
}
