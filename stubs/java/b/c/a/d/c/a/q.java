/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the type of a soft button (text, or text and image).
 */
package b.c.a.d.c.a;

public enum q {
    SBT_BOTH, SBT_TEXT
}
