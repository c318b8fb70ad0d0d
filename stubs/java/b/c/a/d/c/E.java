/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the OnButtonPress notification: e() the
 * button name, f() the soft button id.
 */
package b.c.a.d.c;

public class E {

    private final b.c.a.d.c.a.ButtonName buttonName;
    private final int softButtonId;

    public E(b.c.a.d.c.a.ButtonName buttonName, int softButtonId) {
        this.buttonName = buttonName;
        this.softButtonId = softButtonId;
    }

    public b.c.a.d.c.a.ButtonName e() {
        return buttonName;
    }

    public int f() {
        return softButtonId;
    }
}
