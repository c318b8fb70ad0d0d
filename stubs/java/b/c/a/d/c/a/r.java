/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the kind of a speech chunk.
 */
package b.c.a.d.c.a;

public enum r {
    TEXT
}
