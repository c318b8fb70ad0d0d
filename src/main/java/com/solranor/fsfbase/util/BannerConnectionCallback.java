/*
 * Links the banner fetch request to BannerView. A reply body goes to onBannerLoaded, and the start
 * of the request is logged.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

import com.android.volley.VolleyError;

class BannerConnectionCallback implements VolleyConnection.ConnectionCallback {

    final BannerView owner;

    BannerConnectionCallback(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        this.owner.onBannerLoaded(response);
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Start Connection Banner!");
    }

    /**
     * Errors are ignored, so a failed fetch leaves the image view as it was and nothing is
     * retried.
     */
    @Override
    public void onError(int i, VolleyError volleyError) {

    }
}
