/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): what the head unit does itself when a soft button is pressed.
 */
package b.c.a.d.c.a;

public enum w {
    DEFAULT_ACTION
}
