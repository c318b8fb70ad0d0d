/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): a head-unit message the app's listener
 * only receives (it logs it or ignores it); the app reads none of its members, so it has none.
 */
package b.c.a.d.c;

public class m {
}
