/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the app's audio state in an HMI status.
 */
package b.c.a.d.c.a;

public enum AudioStreamingState {
    AUDIBLE, NOT_AUDIBLE
}
