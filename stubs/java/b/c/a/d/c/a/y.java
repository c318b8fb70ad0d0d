/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the alignment of shown text.
 */
package b.c.a.d.c.a;

public enum y {
    CENTERED
}
