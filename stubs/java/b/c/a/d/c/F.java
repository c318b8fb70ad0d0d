/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the OnCommand notification: e() the id of
 * the command the driver chose by menu or voice.
 */
package b.c.a.d.c;

public class F {

    private final int commandId;

    public F(int commandId) {
        this.commandId = commandId;
    }

    public int e() {
        return commandId;
    }
}
