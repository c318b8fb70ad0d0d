/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the vehicle's GPS data: c() latitude,
 * d() longitude, in degrees.
 */
package b.c.a.d.c;

public class s {

    private final double latitude;
    private final double longitude;

    public s(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double c() {
        return latitude;
    }

    public double d() {
        return longitude;
    }
}
