/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): how the driver may answer an interaction (touch only, or touch and voice).
 */
package b.c.a.d.c.a;

public enum j {
    MANUAL_ONLY, BOTH
}
