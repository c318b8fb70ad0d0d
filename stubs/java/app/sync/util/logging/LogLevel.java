/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: how much is logged.
 */
package app.sync.util.logging;

public enum LogLevel {
    OFF
}
