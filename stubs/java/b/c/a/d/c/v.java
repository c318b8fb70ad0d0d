/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the GetVehicleData request: a(true) asks for
 * the GPS data, b(flag) for a second data item the stand-in does not serve.
 */
package b.c.a.d.c;

public class v extends RpcRequest {

    private boolean gps;
    private boolean otherData;

    public void a(boolean gps) {
        this.gps = gps;
    }

    public void b(boolean otherData) {
        this.otherData = otherData;
    }

    public boolean isGps() {
        return gps;
    }
}
