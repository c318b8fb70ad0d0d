/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: the layers a log level is set for.
 */
package app.sync.util.logging;

public enum LogType {
    TRANSPORT, PROTOCOL, SESSION
}
