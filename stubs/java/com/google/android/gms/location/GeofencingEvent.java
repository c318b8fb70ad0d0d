// Stand-in for Google Play services location (com.google.android.gms.location.GeofencingEvent):
// the transition that GeofencingClient put into the Intent it sent.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    private static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    private static final String EXTRA_IDS = "com.google.android.location.intent.extra.geofence_ids";
    private static final String EXTRA_LATITUDES = "com.google.android.location.intent.extra.geofence_latitudes";
    private static final String EXTRA_LONGITUDES = "com.google.android.location.intent.extra.geofence_longitudes";
    private static final String EXTRA_RADII = "com.google.android.location.intent.extra.geofence_radii";

    private final int transition;
    private final List<Geofence> triggering;
    private GeofencingEvent(int transition, List<Geofence> triggering) {
        this.transition = transition;
        this.triggering = triggering;
    }

    /** Returns null when the Intent holds no geofencing event. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSITION)) {
            return null;
        }
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
        double[] latitudes = intent.getDoubleArrayExtra(EXTRA_LATITUDES);
        double[] longitudes = intent.getDoubleArrayExtra(EXTRA_LONGITUDES);
        float[] radii = intent.getFloatArrayExtra(EXTRA_RADII);
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<Geofence> triggering = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            triggering.add(new Geofence.Builder()
                    .setRequestId(ids.get(i))
                    .setCircularRegion(latitudes[i], longitudes[i], radii[i])
                    .setTransitionTypes(transition)
                    .build());
        }
        return new GeofencingEvent(transition, triggering);
    }

    static Intent toIntent(int transition, List<Geofence> geofences) {
        ArrayList<String> ids = new ArrayList<>();
        double[] latitudes = new double[geofences.size()];
        double[] longitudes = new double[geofences.size()];
        float[] radii = new float[geofences.size()];
        for (int i = 0; i < geofences.size(); i++) {
            Geofence g = geofences.get(i);
            ids.add(g.getRequestId());
            latitudes[i] = g.getLatitude();
            longitudes[i] = g.getLongitude();
            radii[i] = g.getRadius();
        }
        return new Intent()
                .putExtra(EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(EXTRA_IDS, ids)
                .putExtra(EXTRA_LATITUDES, latitudes)
                .putExtra(EXTRA_LONGITUDES, longitudes)
                .putExtra(EXTRA_RADII, radii);
    }

    /**
     * Always false here, because this stub never sends an error event, whereas Play services can
     * report errors such as GEOFENCE_NOT_AVAILABLE through the same PendingIntent.
     */
    public boolean hasError() {
        return false;
    }

    public int getErrorCode() {
        return -1;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggering;
    }
}
