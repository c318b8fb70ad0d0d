/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the PutFile response; e() is the
 * correlation id of the PutFile it answers.
 */
package b.c.a.d.c;

public class X extends RpcResponse {

    public X(int correlationId, String result) {
        super(correlationId, result);
    }
}
