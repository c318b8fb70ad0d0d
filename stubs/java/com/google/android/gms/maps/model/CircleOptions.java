// Stand-in for Google Play services maps (com.google.android.gms.maps.model.CircleOptions).
package com.google.android.gms.maps.model;

public final class CircleOptions {

    private double radius;

    /**
     * The centre is ignored here, as are fillColor and strokeWidth, whereas the real options keep
     * them.
     */
    public CircleOptions center(LatLng center) {
        return this;
    }

    /** Radius in metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }

    public double getRadius() {
        return radius;
    }
}
