// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Circle).
package com.google.android.gms.maps.model;

public final class Circle {

    private final double radius;

    public Circle(CircleOptions options) {
        this.radius = options.getRadius();
    }

    public double getRadius() {
        return radius;
    }
}
