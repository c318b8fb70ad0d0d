// Stand-in for Google Play services location (com.google.android.gms.location.GeofencingClient).
// It keeps the registered geofences for the whole process, as Play services does for the app,
// follows the device's location through Android's LocationManager, and sends each fence's
// PendingIntent with a GeofencingEvent when the location enters or leaves the fence.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fences live only in this static map, so they vanish when the process ends, whereas Play services
 * keeps an app's fences across process restarts until they are removed.
 */
public class GeofencingClient {

    /** A registered fence: where it sends its events and whether the device was last inside. */
    private static final class Watched {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final int initialTrigger;
        Boolean inside;

        Watched(Geofence geofence, PendingIntent pendingIntent, int initialTrigger) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
        }
    }

    private static final Map<String, Watched> fences = new LinkedHashMap<>();
    private static Context watchedContext;
    private static final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            evaluate(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Task.forException(new SecurityException("GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION"));
        }
        synchronized (fences) {
            watch(context);
            for (Geofence geofence : request.getGeofences()) {
                // A fence with the request id of one already registered replaces it.
                fences.put(geofence.getRequestId(), new Watched(geofence, pendingIntent, request.getInitialTrigger()));
            }
        }
        Location last = lastKnownLocation(context);
        if (last != null) {
            evaluate(last);
        }
        return Task.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (fences) {
            Iterator<Watched> it = fences.values().iterator();
            while (it.hasNext()) {
                if (it.next().pendingIntent.equals(pendingIntent)) {
                    it.remove();
                }
            }
        }
        return Task.forResult(null);
    }

    /** Follows the location of this application; a new application (a new run) starts empty. */
    private static void watch(Context context) {
        if (watchedContext == context) {
            return;
        }
        if (watchedContext != null) {
            ((LocationManager) watchedContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
        fences.clear();
        watchedContext = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            }
        }
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** Compares the location with every fence and sends one event per PendingIntent and transition. */
    private static void evaluate(Location location) {
        Map<PendingIntent, List<Geofence>> entered = new LinkedHashMap<>();
        Map<PendingIntent, List<Geofence>> exited = new LinkedHashMap<>();
        Context context;
        synchronized (fences) {
            context = watchedContext;
            for (Watched w : fences.values()) {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        w.geofence.getLatitude(), w.geofence.getLongitude(), distance);
                boolean inside = distance[0] <= w.geofence.getRadius();
                Boolean before = w.inside;
                w.inside = inside;
                // Only enter and exit are ever reported here: GEOFENCE_TRANSITION_DWELL and
                // INITIAL_TRIGGER_DWELL are ignored, whereas Play services reports dwell once the
                // device has stayed inside a fence for its loitering delay.
                boolean enter = inside && (before == null
                        ? (w.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                        : !before);
                boolean exit = !inside && before != null && before;
                if (enter && (w.geofence.getTransitionTypes() & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    add(entered, w);
                } else if (exit && (w.geofence.getTransitionTypes() & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
                    add(exited, w);
                }
            }
        }
        send(context, entered, Geofence.GEOFENCE_TRANSITION_ENTER);
        send(context, exited, Geofence.GEOFENCE_TRANSITION_EXIT);
    }

    private static void add(Map<PendingIntent, List<Geofence>> map, Watched w) {
        List<Geofence> list = map.get(w.pendingIntent);
        if (list == null) {
            list = new ArrayList<>();
            map.put(w.pendingIntent, list);
        }
        list.add(w.geofence);
    }

    private static void send(Context context, Map<PendingIntent, List<Geofence>> events, int transition) {
        for (Map.Entry<PendingIntent, List<Geofence>> event : events.entrySet()) {
            Intent fillIn = GeofencingEvent.toIntent(transition, event.getValue());
            try {
                event.getKey().send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                synchronized (fences) {
                    fences.values().removeIf(w -> w.pendingIntent.equals(event.getKey()));
                }
            }
        }
    }
}
