/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): where an image comes from (DYNAMIC: a file the app put on the unit).
 */
package b.c.a.d.c.a;

public enum i {
    DYNAMIC
}
