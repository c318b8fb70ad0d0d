/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the head unit's system context in an HMI status.
 */
package b.c.a.d.c.a;

public enum SystemContext {
    SYSCTXT_MAIN, SYSCTXT_VRSESSION, SYSCTXT_MENU
}
