/*
 * Holds fixed names, preference keys and endpoints shared across the app, plus a color lookup that
 * picks its resource call by the running SDK level; every member is static and keeps no state.
 */
package app.banner.core;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class AppConstants {

    // Get Compat Color
    public static int getCompatColor(Context context, int colorId) {

        // Verifica a versao para retornar a constante
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From API 23 (M) on, ContextCompat resolves the color through the context.
            return ContextCompat.getColor(context , colorId);

        } else {

            // Below API 23 the plain Resources lookup is used instead.
            return context.getResources().getColor(colorId);

        }

    }
    public static String getAppName() {
        return "SchoolPickup";
    }

    public static String getPreferencesName() {
        return "FSFLibPrefs";
    }

    /**
     * BannerView writes the last banner fetch time into this file.
     */
    public static String getBannerFileName() {
        return "bannerFile.txt";
    }

    public static String getBannerPreferenceKey() {
        return "preferenceBanner";
    }

    // Return the String of School Search
    public static String getSchoolSearchUrl(Context context) {

        return "https://api.school-pickup.example/v1/getSchools/searchSchools";

    }

    // Return the Invalid Code
    public static int getInvalidCode() {

        return -97;

    }

}
