/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the base of the head unit's responses:
 * e() the correlation id of the answered request, f() the result code, h() whether it succeeded.
 */
package b.c.a.d.c;

public class RpcResponse {

    private final int correlationId;
    private final String result;

    public RpcResponse(int correlationId, String result) {
        this.correlationId = correlationId;
        this.result = result;
    }

    public int e() {
        return correlationId;
    }

    public String f() {
        return result;
    }

    public boolean h() {
        return "SUCCESS".equals(result);
    }
}
