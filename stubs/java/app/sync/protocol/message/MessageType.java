/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: the service a message belongs to.
 */
package app.sync.protocol.message;

public enum MessageType {
    SESSION_CONTROL
}
