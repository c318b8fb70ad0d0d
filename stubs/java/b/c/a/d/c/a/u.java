/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the transport a closed proxy was disconnected from.
 */
package b.c.a.d.c.a;

public enum u {
    BLUETOOTH, TCP
}
