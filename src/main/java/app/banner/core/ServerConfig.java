/*
 * Keeps the server base URL in one static field, filled lazily from a string resource on first
 * read unless setBaseUrl stored a non-empty value first.
 */
package app.banner.core;

import android.content.Context;

import app.core.StringResources;

public class ServerConfig {

    private static String baseUrl = "";

    public static String getBaseUrl(Context context) {

        if (baseUrl.isEmpty()) {

            baseUrl = context.getString(StringResources.url);

        }

        return baseUrl;

    }

    public static void setBaseUrl(String baseUrl) {
        ServerConfig.baseUrl = baseUrl;
    }

}
