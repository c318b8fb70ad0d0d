/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the callbacks every proxy listener gets
 * (the link closing, errors, HMI status, commands, button presses, driver distraction).
 */
package b.c.a.d;

public interface a_2 {

    /**
     * The proxy closed: why (a com.ford.syncV4.exception.SyncException with its cause), and the
     * transport it was disconnected from.
     */
    void a(String info, Exception e, b.c.a.d.c.a.u disconnectedFrom);

    void a(String info, Exception e);

    void a();

    void a(b.c.a.d.c.H notification);

    void a(b.c.a.d.c.G notification);

    void a(b.c.a.d.c.F notification);

    void a(b.c.a.d.c.E notification);
}
