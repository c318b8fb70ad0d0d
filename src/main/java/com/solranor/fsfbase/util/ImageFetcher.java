package com.solranor.fsfbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageFetcher {

    int mode;
    ImageView imageView;
    String fileName;
    private final String imageUrl;
    final Context context;
    int studentIndex;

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

    public void load() {
        com.android.volley.toolbox.ImageRequest bitmapRequest = new com.android.volley.toolbox.ImageRequest(this.imageUrl, new BitmapSuccessListener(this), 0, 0, Bitmap.Config.RGB_565, new BitmapErrorListener(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this.context).add(bitmapRequest);
    }
}
