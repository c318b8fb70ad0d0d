/*
 * Holds fixed values reached through static getters: file names, a preference key, a log tag, an
 * error code and two socket base URLs. It also has one color lookup that chooses its API by the
 * platform version the app runs on.
 */
package com.solranor.fsfbase.util;

import android.content.Context;
import android.os.Build;

public class AppConstants {
    /**
     * On API 23 and above the color comes from ContextCompat. Below that it comes from the older
     * Resources.getColor(int), which takes no theme.
     */
    public static int getColor2(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return androidx.core.content.ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static String getSchoolCodeFileName() {
        return "arquivoCodEscola.txt";
    }

    public static String getSchoolUrlFileName() {
        return "arquivoURLEscola.txt";
    }

    public static String getBannerFileName() {
        return "arquivoBanner.txt";
    }

    public static String getUserIdFileName() {
        return "idusuario.txt";
    }

    public static String getTokenFileName() {
        return "token.txt";
    }

    public static String getDocumentNameFileName() {
        return "document_name.txt";
    }

    /**
     * The same negative constant comes back on every call.
     */
    public static int getCustomErrorCode() {
        return -97;
    }

    public static String getBannerPreferenceKey() {
        return "preferenceBanner";
    }

    public static String getSingleSignOnFileName() {
        return "singleSignOnTypeFile.txt";
    }

    public static String getLogTag() {
        return "AppLogA=";
    }

    /**
     * The production and test socket URLs differ only in host, and both end with a slash.
     */
    public static String getSocketUrl() {
        return "https://socket-prod.example/";
    }

    public static String getTestSocketUrl() {
        return "https://socket-test.example/";
    }

    public static String getUrlFileName() {
        return "uRLV8000.txt";
    }
}
