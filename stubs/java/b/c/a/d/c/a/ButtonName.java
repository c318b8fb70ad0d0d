/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the name of a pressed button (CUSTOM_BUTTON: a soft button the app defined).
 */
package b.c.a.d.c.a;

public enum ButtonName {
    CUSTOM_BUTTON
}
