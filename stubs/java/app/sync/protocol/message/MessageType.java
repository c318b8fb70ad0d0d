/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): the service a frame
 * belongs to: SESSION_CONTROL (sessions, heartbeats and text messages) or BULK (binary data).
 */
package app.sync.protocol.message;

public enum MessageType {
    SESSION_CONTROL, BULK
}
