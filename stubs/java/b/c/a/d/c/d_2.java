/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the alert request: speech a(chunks), two
 * text lines a(text1)/b(text2), a(tone), shown for b(duration) ms.
 */
package b.c.a.d.c;

import java.util.Vector;

public class d_2 extends RpcRequest {

    private Vector<va> speech = new Vector<va>();
    private String text1;
    private String text2;
    private Boolean playTone;
    private int duration;

    public void a(Vector<va> speech) {
        this.speech = speech;
    }

    public void a(String text1) {
        this.text1 = text1;
    }

    public void b(String text2) {
        this.text2 = text2;
    }

    public void a(Boolean playTone) {
        this.playTone = playTone;
    }

    public void b(int duration) {
        this.duration = duration;
    }

    @Override
    public Vector<va> getSpeech() {
        return speech;
    }
}
