/*
 * canOpen and open both go through viewIntent, so the check and the launch use exactly the same
 * trimmed address with its scheme filled in.
 */
package com.solranor.fsfbase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the device's browser. An address without a scheme is taken as http, as
 * the banners do.
 */
public class LinkUtils {

    /**
     * True when the address is not blank and some installed app can show it.
     */
    public static boolean canOpen(Context context, String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        return viewIntent(url).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Starts the viewer as a new task, so an application Context may start it.
     */
    public static void open(Context context, String url) {
        // url must not be null here, because viewIntent trims it. Without a prior canOpen check,
        // startActivity throws ActivityNotFoundException when no app handles the address.
        context.startActivity(viewIntent(url));
    }

    private static Intent viewIntent(String url) {
        String link = url.trim();
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
