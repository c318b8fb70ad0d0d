/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): how much is logged for a
 * log type.
 */
package app.sync.util.logging;

public enum LogLevel {
    OFF, ERROR, WARNING, INFO, DEBUG
}
