/*
 * Both inputs end in the same two lists of area ids, one for fences and one for notification
 * circles, built from request ids with GeofenceRegion.kindOf and areaOf. The scheduled wake-up
 * carries no event, so the service rebuilds the lists by measuring the last known location against
 * every stored region. A geofence event supplies its triggering geofences instead. A schedule for
 * today then allows only a call, and no schedule allows only the reminder.
 */
package com.galraria.fsf_library.Geofence;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.galraria.fsf_library.Utils.Others.NotificationHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;

import app.banner.core.R;
import app.session.AppConstants;

/**
 * Receives the geofence transitions of the waiting areas, and the wake-up that GeofenceScheduler
 * sets for the start of the call hours. Entering an area's fence while a call is scheduled for
 * today makes the call for the children of that area (once per call window); entering its wider
 * notification circle with nothing scheduled, on a school day within call hours, reminds the
 * guardian to call, when fence notifications are on.
 */
@SuppressWarnings("deprecation")
public class GeofenceTransitionsIntentService extends IntentService {

    /**
     * Action set by GeofenceScheduler; any other intent is parsed as a geofencing event.
     */
    static final String ACTION_SCHEDULED_CALL = "com.galraria.fsf_library.Geofence.SCHEDULED_CALL";

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofenceManager manager = new GeofenceManager(getApplicationContext());
        ArrayList<String> fenceAreas = new ArrayList<>();
        ArrayList<String> notifyAreas = new ArrayList<>();

        if (intent != null && ACTION_SCHEDULED_CALL.equals(intent.getAction())) {
            manager.writeLog("Call hours begin: checking the waiting areas");
            Location location = lastLocation();
            if (location == null) {
                manager.writeLog("Call hours begin: no location");
                return;
            }
            // Replays an entry by hand: a region counts when the fix lies within its radius. E.g.
            // a fix 80 m from a centre with radius 100 puts that region's area in its list.
            for (GeofenceRegion region : GeofenceManager.loadWaitingAreaGeofences(this)) {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        region.getCenter().latitude, region.getCenter().longitude, distance);
                if (distance[0] <= region.getRadius()) {
                    add(GeofenceRegion.kindOf(region.getRequestId()) == GeofenceRegion.FENCE ? fenceAreas : notifyAreas,
                            GeofenceRegion.areaOf(region.getRequestId()));
                }
            }
        } else {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event == null || event.hasError()) {
                manager.writeLog("Geofence event error " + (event == null ? "" : event.getErrorCode()));
                return;
            }
            // Only entries act; exits and dwells are logged and dropped.
            if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER) {
                manager.writeLog("Geofence transition " + event.getGeofenceTransition());
                return;
            }
            // One event may carry several geofences, including both circles of the same area:
            // "3|0" and "3|1" put area 3 in both lists.
            for (Geofence geofence : event.getTriggeringGeofences()) {
                add(GeofenceRegion.kindOf(geofence.getRequestId()) == GeofenceRegion.FENCE ? fenceAreas : notifyAreas,
                        GeofenceRegion.areaOf(geofence.getRequestId()));
            }
        }
        manager.writeLog("Inside fence of [" + String.join(",", fenceAreas) + "], notification area of [" + String.join(",", notifyAreas) + "]");

        // With a schedule today the notification areas are ignored, and without one the fence
        // areas are, so the two actions never run in the same pass.
        if (manager.isScheduledToday()) {
            // Calls at most once per call window; an entry before the window expires is dropped
            // without a log line.
            if (!fenceAreas.isEmpty() && manager.isCallWindowExpired()) {
                manager.callStudentsFromWaitingArea(String.join(",", fenceAreas));
            }
        } else if (!notifyAreas.isEmpty() && !manager.isWeekend()
                && manager.isNotificationFenceActive() && manager.hasActiveWaitingArea(this)) {
            // Reached only with no schedule today, on a weekday, with fence notifications on and
            // an active waiting area.
            new NotificationHelper(this).showNotification(AppConstants.appName, getString(R.string.notification_without_schedule), 1, 1);
        }
    }

    /**
     * Keeps each area once, in the order it was first seen.
     */
    private static void add(ArrayList<String> areas, String area) {
        if (!areas.contains(area)) {
            areas.add(area);
        }
    }

    /**
     * Returns the newest fix among all providers, or null without fine-location permission or
     * without any cached fix; it never asks for a fresh one.
     */
    private Location lastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Compares fix times, so a stale GPS fix loses to a newer network one.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
