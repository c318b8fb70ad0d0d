/*
 * Failure listener for removing the geofences. It only logs the exception's text through the
 * manager and retries nothing.
 */
package com.galraria.fsf_library.Geofence;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Writes to the location log that the geofence request failed, and why.
 */
class RemoveGeofenceFailureListener implements OnFailureListener {

    final GeofenceManager manager;

    RemoveGeofenceFailureListener(GeofenceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        manager.writeLog("Geofences not removed: " + e.toString());
    }
}
