package com.solranor.fsfbase.util;

import android.graphics.Bitmap;

/**
 * Handles a downloaded bitmap for ImageFetcher according to its mode. Any other mode drops the
 * bitmap without showing it.
 */
class BitmapSuccessListener implements com.android.volley.Response.Listener<Bitmap> {

    final ImageFetcher owner;

    BitmapSuccessListener(ImageFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // Mode 0 shows the photo and saves it under fileName, which is where BitmapErrorListener
        // later looks when a download fails.
        if (this.owner.mode == 0) {
            if (this.owner.imageView != null) {
                this.owner.imageView.setImageBitmap(bitmap);
            }

            ImageFileHelper helper = new ImageFileHelper();
            helper.saveBitmap(this.owner.context, this.owner.fileName, bitmap);
        } else if (this.owner.mode == -1) {
            this.owner.imageView.setImageBitmap(bitmap);
            AppSession.getInstance().getBanner().setImgBanner(bitmap);
        } else if (this.owner.mode == -2) { // the banner of the app.* screens, kept in AppState
            this.owner.imageView.setImageBitmap(bitmap);
            app.banner.core.AppState.getInstance().getBanner().setImgBanner(bitmap);
        }

    }
}
