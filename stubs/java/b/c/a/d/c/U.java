/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the PerformInteraction response: h() true
 * when the driver chose, i() the chosen choice id (null when none was chosen).
 */
package b.c.a.d.c;

public class U extends RpcResponse {

    private final Integer choiceId;

    public U(int correlationId, String result, Integer choiceId) {
        super(correlationId, result);
        this.choiceId = choiceId;
    }

    public Integer i() {
        return choiceId;
    }
}
