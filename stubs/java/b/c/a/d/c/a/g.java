/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the app's HMI level on the head unit.
 */
package b.c.a.d.c.a;

public enum g {
    HMI_NONE, HMI_FULL, HMI_LIMITED, HMI_BACKGROUND
}
