/*
 * Callback for the banner views post in which every handler is empty, so the start, reply and
 * errors of that request have no effect.
 */
package com.solranor.fsfbase.util;

import com.android.volley.VolleyError;

class BannerRequestCallback implements VolleyConnection.ConnectionCallback {

    final BannerViewsLoader owner;

    BannerRequestCallback(BannerViewsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int i, VolleyError volleyError) {

    }
}
