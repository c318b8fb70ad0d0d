/*
 * Saves the cropped area of a CropImageView as a JPEG named after a list position, then passes the
 * file's URI to a listener. It also rotates the view on request.
 */
package app.image.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import app.banner.util.ImageFileSaver;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;

public class CropController {

    private CropCallback listener;

    public interface CropCallback {
        void onImageSaved(int position, Uri uri);
    }

    public void setListener(CropCallback listener) {
        this.listener = listener;
    }

    public void saveCroppedImage(CropImageView cropView, int position) {
        Bitmap bitmap = cropView.getCroppedBitmap();
        // Quality is 70 out of 100, and the name depends only on position, so position 3 gives
        // JPEG_3.jpg.
        File file = new ImageFileSaver().saveBitmap(bitmap, "JPEG_" + position + ".jpg", 70);
        Uri imageUrl = Uri.fromFile(file);
        // setListener must have been called beforehand, because listener is invoked directly.
        listener.onImageSaved(position, imageUrl);
    }

    public void rotateImage(CropImageView cropView) {
        // Each call turns the image by 90 degrees, so four calls bring it back to where it
        // started.
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
