/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the OnDriverDistraction notification: e()
 * the state.
 */
package b.c.a.d.c;

public class G {

    private b.c.a.d.c.a.e state;

    public b.c.a.d.c.a.e e() {
        return state;
    }
}
