/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): a soft button: a(id), a(type), a(text),
 * a(image), a(system action), a(highlighted). A press comes back as OnButtonPress (E) with the id.
 */
package b.c.a.d.c;

public class ma {

    private int softButtonId;
    private b.c.a.d.c.a.q type;
    private String text;
    private y image;
    private b.c.a.d.c.a.w systemAction;
    private boolean highlighted;

    public void a(int softButtonId) {
        this.softButtonId = softButtonId;
    }

    public void a(b.c.a.d.c.a.q type) {
        this.type = type;
    }

    public void a(String text) {
        this.text = text;
    }

    public void a(y image) {
        this.image = image;
    }

    public void a(b.c.a.d.c.a.w systemAction) {
        this.systemAction = systemAction;
    }

    public void a(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
