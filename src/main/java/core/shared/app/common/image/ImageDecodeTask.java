/*
 * Reads the picture twice through the ContentResolver on AsyncTask's background thread: first only
 * its dimensions, then its pixels at the chosen sample size. The result reaches the callback on
 * the main thread. Any I/O or runtime error during either pass is logged and turned into a null
 * result.
 */
package core.shared.app.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture off the main thread, scaled down by powers of two until it is no bigger than
 * needed for the requested size, and hands it to the callback (null when it can't be read).
 * Parameters of execute: the picture's Uri, a Context, the wanted width and height in pixels.
 */
public class ImageDecodeTask extends AsyncTask<Object, Void, Bitmap> {

    public interface Callback {
        void onImageLoaded(Bitmap bitmap);
    }

    private final Callback callback;

    public ImageDecodeTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        // These casts run before the try, so the arguments must be exactly a Uri, a Context, an
        // Integer and an Integer, in that order.
        Uri uri = (Uri) params[0];
        Context context = (Context) params[1];
        int width = (Integer) params[2];
        int height = (Integer) params[3];
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // One decode uses up a stream, so the size pass and the pixel pass each open their
            // own.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more would still leave both sides at
            // least the asked size. For example, a 4000x3000 picture asked at 1000x700 goes to 2
            // (2000x1500), then 4 (1000x750); 8 would give only 500 wide, so 4 is used.
            while (bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            Log.v("ImageDecodeTask", "Error decoding " + uri + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onImageLoaded(bitmap);
    }
}
