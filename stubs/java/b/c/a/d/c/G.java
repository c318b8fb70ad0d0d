/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the OnDriverDistraction notification: e()
 * the state.
 */
package b.c.a.d.c;

public class G {

    private final b.c.a.d.c.a.e state;

    public G(b.c.a.d.c.a.e state) {
        this.state = state;
    }

    public b.c.a.d.c.a.e e() {
        return state;
    }
}
