/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: the kind of link.
 */
package app.sync.transport;

public enum ConnectionType {
    BLUETOOTH, TCP
}
