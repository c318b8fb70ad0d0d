/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the GetVehicleData response: i() the GPS
 * data (null when it was not asked for).
 */
package b.c.a.d.c;

public class w extends RpcResponse {

    private final s gps;

    public w(int correlationId, String result, s gps) {
        super(correlationId, result);
        this.gps = gps;
    }

    public s i() {
        return gps;
    }
}
