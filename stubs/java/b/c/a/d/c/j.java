/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the request that creates an interaction
 * choice set: b(set id), a(choices).
 */
package b.c.a.d.c;

import java.util.Vector;

public class j extends RpcRequest {

    private int choiceSetId;
    private Vector<i> choices;

    public void b(int choiceSetId) {
        this.choiceSetId = choiceSetId;
    }

    public void a(Vector<i> choices) {
        this.choices = choices;
    }

    public Vector<i> getChoices() {
        return choices;
    }
}
