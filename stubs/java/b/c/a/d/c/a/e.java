/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the driver distraction state.
 */
package b.c.a.d.c.a;

public enum e {
    DD_OFF
}
