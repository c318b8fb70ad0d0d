/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the base of every request the app sends
 * through the proxy (b.c.a.d.i.a(RpcRequest)); a(int) sets the correlation id the head unit's
 * response carries back.
 */
package b.c.a.d.c;

import java.util.Vector;

public abstract class RpcRequest {

    private int correlationId;

    public void a(int correlationId) {
        this.correlationId = correlationId;
    }

    public int getCorrelationId() {
        return correlationId;
    }

    /**
     * The chunks the head unit speaks for this request; none unless the request speaks.
     */
    public Vector<va> getSpeech() {
        return new Vector<va>();
    }
}
