/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the head unit's display type.
 */
package b.c.a.d.c.a;

public enum d_2 {
    GEN3_8_INCH
}
