/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the PerformInteraction request: b(initial
 * speech), a(help speech), a(initial text), c(choice set ids), a(mode), b(timeout ms). The head unit
 * answers with U once the driver chooses or the time runs out.
 */
package b.c.a.d.c;

import java.util.Vector;

public class T extends RpcRequest {

    private Vector<va> initialPrompt = new Vector<va>();
    private Vector<va> helpPrompt;
    private String initialText;
    private Vector<Integer> choiceSetIds;
    private b.c.a.d.c.a.j mode;
    private int timeout;

    public void b(Vector<va> initialPrompt) {
        this.initialPrompt = initialPrompt;
    }

    public void a(Vector<va> helpPrompt) {
        this.helpPrompt = helpPrompt;
    }

    public void a(String initialText) {
        this.initialText = initialText;
    }

    public void c(Vector<Integer> choiceSetIds) {
        this.choiceSetIds = choiceSetIds;
    }

    public void a(b.c.a.d.c.a.j mode) {
        this.mode = mode;
    }

    public void b(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public Vector<va> getSpeech() {
        return initialPrompt;
    }
}
