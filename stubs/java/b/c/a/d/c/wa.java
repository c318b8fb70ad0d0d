/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): a text field of the head unit's display (an
 * element of DisplayCapabilities.f()); the app only keeps the list.
 */
package b.c.a.d.c;

public class wa {
}
