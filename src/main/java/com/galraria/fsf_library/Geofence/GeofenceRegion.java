/*
 * Value object that the manager builds for each waiting area and kind, then registers and later
 * reads back in the transitions service. getRequestId, areaOf and kindOf form a round trip through
 * the id string.
 */
package com.galraria.fsf_library.Geofence;

import com.google.android.gms.maps.model.LatLng;

/**
 * A circle around a waiting area that is registered as a geofence. Each area has two: kind 0
 * (NOTIFY) with the area's notification distance, kind 1 (FENCE) with its fence distance. The
 * request id "areaId|kind" tells the geofence service which one the device crossed. The name,
 * description, zoom and icon the caller passes are for display and are not kept.
 */
class GeofenceRegion {

    static final int NOTIFY = 0;
    static final int FENCE = 1;

    private final int id;
    private final LatLng center;
    /**
     * The only mutable field; setDistance changes what both getRadius and getDistance return.
     */
    private int distance;
    private final int kind;

    GeofenceRegion(int id, String name, String description, LatLng center, int distance, int zoom, int icon, int kind) {
        this.id = id;
        this.center = center;
        this.distance = distance;
        this.kind = kind;
    }

    LatLng getCenter() {
        return center;
    }

    /** The radius in metres: the region's distance. */
    int getRadius() {
        return distance;
    }

    int getDistance() {
        return distance;
    }

    void setDistance(int distance) {
        this.distance = distance;
    }

    String getRequestId() {
        // E.g. area 12 of kind FENCE gives "12|1".
        return id + "|" + kind;
    }

    /** The waiting area of a request id made by getRequestId. */
    static String areaOf(String requestId) {
        // Takes the text before the first '|': "12|1" gives "12". An id without '|' throws
        // StringIndexOutOfBoundsException.
        return requestId.substring(0, requestId.indexOf('|'));
    }

    /** The kind (NOTIFY or FENCE) of a request id made by getRequestId. */
    static int kindOf(String requestId) {
        // Parses the text after the first '|' as an int: "12|1" gives 1 (FENCE). A tail that is
        // not a number throws NumberFormatException.
        return Integer.parseInt(requestId.substring(requestId.indexOf('|') + 1));
    }
}
