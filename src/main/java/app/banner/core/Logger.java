package app.banner.core;

import android.util.Log;

public class Logger {

    // Enables verbose logging
    private static boolean enabled = true;

    // Log the Values
    public static void logVerbose(String tag, String message) {

        // Output goes through the verbose level, so it is subject to the device's log filtering.
        if (enabled) Log.v(tag, message);

    }

}
