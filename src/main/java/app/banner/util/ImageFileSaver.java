/*
 * Keeps small pieces of app data outside StorageHelper: the banner in private preferences,
 * pictures as JPEG files in the temp folder, and resource ids found by reflection on a constants
 * class. The banner methods must be given the same preferences name to see each other's data.
 * getResourceId is static and is what the tutorial pages use to turn a page name into a drawable
 * or string id.
 */
package app.banner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import app.banner.core.AppConstants;
import app.banner.core.AppState;

import com.galraria.fsf_library.Beans.Beans.BannerBeans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the app's screens store besides the preferences and text files of StorageHelper: the
 * banner of AppState, pictures to hand on as files, and resource ids looked up by name.
 */
public class ImageFileSaver {

    /**
     * Saves AppState's banner under the same keys as StorageHelper.saveBanner, so both read it.
     */
    public boolean saveBanner(final String path, Context context) {
        // The path is the name of a private preferences file, and loadBanner must be given the
        // same name to read these keys back.
        SharedPreferences.Editor editor = context.getSharedPreferences(path, Context.MODE_PRIVATE).edit();
        // AppState's banner must already be set, since its getters are called three times without
        // a null check.
        editor.putString("idBanner", AppState.getInstance().getBanner().getId());
        editor.putString("linkBanner", AppState.getInstance().getBanner().getLink());
        editor.putString("urlBanner", AppState.getInstance().getBanner().getBanner());
        // commit writes synchronously and reports whether the write succeeded, which becomes this
        // method's result.
        return editor.commit();
    }

    /**
     * Builds a new bean from the three keys; a name that was never saved still gives a bean, with
     * all three strings null, never null itself, and the bitmap is always left null.
     */
    public BannerBeans loadBanner(final String path, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(path, Context.MODE_PRIVATE);
        BannerBeans banner = new BannerBeans();
        banner.setId(preferences.getString("idBanner", null));
        banner.setLink(preferences.getString("linkBanner", null));
        banner.setBanner(preferences.getString("urlBanner", null));
        return banner;
    }

    /**
     * Writes the picture as a JPEG of the given quality into the temporary folder (the app's
     * cache folder on a device), replacing a file of the same name; null when it can't be written.
     */
    public File saveBitmap(Bitmap bitmap, String fileName, int quality) {
        // A fixed name in a shared folder, so two saves with the same fileName keep only the later
        // picture.
        File file = new File(System.getProperty("java.io.tmpdir"), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality follows Bitmap.compress, from 0 to 100; the stream is closed by the try
            // block before the file reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            Log.v(AppConstants.getAppName(), "Error saving image file: " + e.getMessage());
            return null;
        }
    }

    /**
     * The value of the int constant of that name in a resource table (e.g. DrawableRes), 0 when
     * the table has none.
     */
    public static int getResourceId(String name, Class<?> table) {
        try {
            // getInt(null) reads a static field, so the named field must be a public static int;
            // for example, ("tutorial_x", DrawableRes.class) returns DrawableRes.tutorial_x.
            return table.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.v(AppConstants.getAppName(), "No resource " + name + " in " + table.getSimpleName());
            // Zero doubles as "not found", so callers must check it before handing it to resource
            // lookups.
            return 0;
        }
    }
}
