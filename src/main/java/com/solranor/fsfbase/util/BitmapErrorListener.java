/*
 * Handles a failed image download for ImageFetcher. It turns the Volley error into a numeric code
 * for the log, then falls back to a stored photo in mode 0 and to the default image when nothing
 * was decoded. The ImageFetcher fields it reads are package-private for this reason.
 */
package com.solranor.fsfbase.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solranor.fsfbase.beans.StudentBeans;

import java.io.InputStream;

class BitmapErrorListener implements com.android.volley.Response.ErrorListener {

    final ImageFetcher owner;

    BitmapErrorListener(ImageFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError errorVolley) {
        // The codes match VolleyErrorListener: -1 timeout, -2 no connection, -3 auth failure, -4
        // server error, -5 parse error, the HTTP status for another network error with a response,
        // else 0. NoConnectionError is tested before NetworkError because Volley makes it a
        // subclass.
        int httpStatusCode = 0;
        if (errorVolley instanceof TimeoutError) {
            httpStatusCode = -1;
        } else if (errorVolley instanceof NoConnectionError) {
            httpStatusCode = -2;
        } else if (errorVolley instanceof AuthFailureError) {
            httpStatusCode = -3;
        } else if (errorVolley instanceof ServerError) {
            httpStatusCode = -4;
        } else if (errorVolley instanceof NetworkError) {
            if (errorVolley.networkResponse != null) {
                httpStatusCode = errorVolley.networkResponse.statusCode;
            }
        } else if (errorVolley instanceof ParseError) {
            httpStatusCode = -5;
        }

        Bitmap bm = null;
        // In mode 0 the photo file saved earlier for the student at studentIndex is decoded from
        // storage, so a failed download still shows the last good photo.
        if (this.owner.mode == 0) {
            ImageFileHelper helper = new ImageFileHelper();
            StudentBeans info = AppSession.getInstance().getUser().getStudents().get(this.owner.studentIndex);
            InputStream is = helper.openFileStream(this.owner.context, info.getPhotoFileName());
            if (is != null) {
                bm = BitmapFactory.decodeStream(is);
                this.owner.imageView.setImageBitmap(bm);
            }
        }

        // The default resource is used only when no bitmap was decoded and a non-zero resource id
        // was set. In mode -1 or -2 this is the only fallback.
        if (bm == null && this.owner.defaultImage != 0 && this.owner.imageView != null) {
            this.owner.imageView.setImageResource(this.owner.defaultImage);
        }

        Log.d(AppConstants.getLogTag(), "VolleyConnection HTTP Error =" + httpStatusCode);
    }
}
