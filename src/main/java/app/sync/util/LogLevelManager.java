/*
 * Keeps one static LogLevel per LogType, indexed by ordinal; every type starts OFF and setLevel
 * overwrites all of them at once.
 */
package app.sync.util;

import app.sync.util.logging.LogLevel;
import app.sync.util.logging.LogType;

/**
 * Holds the log level for each log type.
 */
public class LogLevelManager {

	private static LogLevel[] levels = new LogLevel[LogType.values().length];

	public static void setLevel(LogLevel level) {
		for (int n = 0; n < levels.length; n++)
			levels[n] = level;
	}

    public static LogLevel getLevel(LogType type) {
		return levels[type.ordinal()];
	}

	static {
		setLevel(LogLevel.OFF);
	}
}
