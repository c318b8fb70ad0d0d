/*
 * Success listener for adding the geofences. It only logs through the manager;
 * GeofenceFailureListener is its counterpart.
 */
package com.galraria.fsf_library.Geofence;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Writes to the location log that the geofence request succeeded.
 */
class GeofenceSuccessListener implements OnSuccessListener<Void> {

    final GeofenceManager manager;

    GeofenceSuccessListener(GeofenceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Void result) {
        manager.writeLog("Geofences added");
    }
}
