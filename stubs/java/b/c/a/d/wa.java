/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the library's debug switch. d() turns on
 * logging (tag "SyncProxy") of every request the proxy takes and every message it hands back.
 */
package b.c.a.d;

import android.util.Log;

public class wa {

    private static volatile boolean enabled;

    public static void d() {
        enabled = true;
    }

    static void log(String message) {
        if (enabled) {
            Log.d("SyncProxy", message);
        }
    }
}
