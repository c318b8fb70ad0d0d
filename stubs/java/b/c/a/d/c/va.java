/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): one chunk of speech: a(text), a(kind).
 */
package b.c.a.d.c;

public class va {

    private String text;
    private b.c.a.d.c.a.r type;

    public void a(String text) {
        this.text = text;
    }

    public void a(b.c.a.d.c.a.r type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }
}
