/*
 * Success listener for removing the geofences. It only logs through the manager;
 * RemoveGeofenceFailureListener is its counterpart.
 */
package com.galraria.fsf_library.Geofence;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Writes to the location log that the geofence request succeeded.
 */
class RemoveGeofenceSuccessListener implements OnSuccessListener<Void> {

    final GeofenceManager manager;

    RemoveGeofenceSuccessListener(GeofenceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Void result) {
        manager.writeLog("Geofences removed");
    }
}
