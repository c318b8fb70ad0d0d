/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): a language the app registers with.
 */
package b.c.a.d.c.a;

public enum l {
    PT_BR
}
