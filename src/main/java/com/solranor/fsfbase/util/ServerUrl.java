/*
 * Keeps the server base URL in a process-wide static. It is read from R.string.url on first use,
 * unless setServerUrl has replaced it before that.
 */
package com.solranor.fsfbase.util;

import android.content.Context;

import com.solranor.fsfmaplebearcampogrande.R;

public class ServerUrl {

    public static int retryCount = 0;
    private static String cachedUrl = "";

    public static String getServerUrl(Context context) {
        // An empty cache counts as not loaded, so setting "" makes the next call read the resource
        // again.
        if (cachedUrl.isEmpty()) {
            cachedUrl = context.getString(R.string.url);
        }
        return cachedUrl;
    }

    public static void setServerUrl(String newUrl) {
        cachedUrl = newUrl;
    }

}
