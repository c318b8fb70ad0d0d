/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the Speak request: a(chunks).
 */
package b.c.a.d.c;

import java.util.Vector;

public class oa extends RpcRequest {

    private Vector<va> speech = new Vector<va>();

    public void a(Vector<va> speech) {
        this.speech = speech;
    }

    @Override
    public Vector<va> getSpeech() {
        return speech;
    }
}
