/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the listener the proxy (b.c.a.d.i) is
 * built with; on top of the base callbacks it gets the head unit's responses and other messages.
 */
package b.c.a.d.b;

public interface a_2 extends b.c.a.d.a_2 {

    void a(b.c.a.d.c.X message);

    void a(b.c.a.d.c.U message);

    void a(b.c.a.d.c.w message);

    void a(b.c.a.d.c.k message);

    void a(b.c.a.d.c.ba message);

    void a(b.c.a.d.c.e message);

    void a(b.c.a.d.c.ka message);

    void a(b.c.a.d.c.qa message);

    void a(b.c.a.d.c.Aa message);

    void a(b.c.a.d.c.M message);

    void a(b.c.a.d.c.O message);

    void a(b.c.a.d.c.u message);

    void a(b.c.a.d.c.B message);

    void a(b.c.a.d.c.h message);

    void a(b.c.a.d.c.p message);

    void a(b.c.a.d.c.I message);

    void a(b.c.a.d.c.N message);

    void a(b.c.a.d.c.ua message);

    void a(b.c.a.d.c.C message);

    void a(b.c.a.d.c.D message);

    void a(b.c.a.d.c.J message);

    void a(b.c.a.d.c.K message);

    void a(b.c.a.d.c.L message);

    void a(b.c.a.d.c.P message);

    void a(b.c.a.d.c.Y message);

    void a(b.c.a.d.c.b_2 message);

    void a(b.c.a.d.c.c_2 message);

    void a(b.c.a.d.c.ca message);

    void a(b.c.a.d.c.ea message);

    void a(b.c.a.d.c.ga message);

    void a(b.c.a.d.c.ha message);

    void a(b.c.a.d.c.ia message);

    void a(b.c.a.d.c.Q message);

    void a(b.c.a.d.c.la message);

    void a(b.c.a.d.c.S message);

    void a(b.c.a.d.c.ya message);

    void a(b.c.a.d.c.za message);

    void a(b.c.a.d.c.l message);

    void a(b.c.a.d.c.m message);

    void a(b.c.a.d.c.n message);

    void a(b.c.a.d.c.aa message);

    void a(b.c.a.d.c.o message);

    void a(b.c.a.d.c.pa message);

    void a(b.c.a.d.c.r message);

    void a(b.c.a.d.c.ra message);

    void a(b.c.a.d.c.t message);

    void a(b.c.a.d.c.z message);
}
