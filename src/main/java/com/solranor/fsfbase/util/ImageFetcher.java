/*
 * Downloads one image through the shared Volley queue and delivers it to an ImageView. Callers set
 * the view, mode, file name, student index, default image and size, then call load. The result
 * goes to BitmapSuccessListener or BitmapErrorListener, which read these package-private fields
 * and act by mode.
 */
package com.solranor.fsfbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageFetcher {

    /**
     * 0 is a student photo saved to fileName, -1 the BannerView banner, -2 the AppState banner.
     */
    int mode;
    ImageView imageView;
    String fileName;
    private final String imageUrl;
    final Context context;
    int studentIndex;
    int defaultImage;
    private int size;

    public ImageFetcher(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }
    public void setStudentIndex(int index) {
        studentIndex = index;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setImageView(ImageView view) {
        imageView = view;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    /**
     * Image resource shown when the download fails; 0 shows none.
     */
    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }
    /**
     * Largest width and height in pixels the image is scaled down to; 0 or less keeps its size.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void load() {
        // Negative sizes become 0, which Volley treats as no scaling. RGB_565 stores each pixel in
        // 2 bytes with no alpha.
        com.android.volley.toolbox.ImageRequest bitmapRequest = new com.android.volley.toolbox.ImageRequest(this.imageUrl, new BitmapSuccessListener(this), Math.max(size, 0), Math.max(size, 0), Bitmap.Config.RGB_565, new BitmapErrorListener(this));
        VolleyConnection.getRequestQueue(this.context).add(bitmapRequest);
    }
}
