/*
 * Declares a sink that takes an event name and message text.
 */
package app.sync.util;

public interface LogWriter {
	void write(String event, String message);
}
