/*
 * Serves the "media" authority during tests. insert hands out numbered image addresses and
 * remembers them, update and delete only report whether an address is known, and queries return
 * nothing. The bytes written to an address go to whatever stream a test registered for it.
 */
package app.lane;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's gallery (the "media" provider Robolectric lacks): hands out an address for each
 * image the app saves; the image's bytes go to the stream a test registers for that address.
 */
public class GalleryProvider extends ContentProvider {

    /**
     * Addresses in the order they were inserted; tests read this list to see which image was
     * saved.
     */
    final List<Uri> images = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Ids follow the count plus one, so the first insert under the external images address
        // gets id 1, the address the test registered a stream for.
        Uri image = ContentUris.withAppendedId(uri, images.size() + 1);
        images.add(image);
        return image;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is written; the result is one row only for an address that was already inserted.
        return images.contains(uri) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return images.remove(uri) ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always null, so nothing can be read back through this provider.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
