/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): the kind of link.
 */
package app.sync.transport;

public enum ConnectionType {
    BLUETOOTH, TCP
}
