/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): the layers a log level is
 * set for.
 */
package app.sync.util.logging;

public enum LogType {
    TRANSPORT, PROTOCOL, SESSION
}
