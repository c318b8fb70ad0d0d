/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the type of a file put on the head unit.
 */
package b.c.a.d.c.a;

public enum f {
    GRAPHIC_PNG
}
