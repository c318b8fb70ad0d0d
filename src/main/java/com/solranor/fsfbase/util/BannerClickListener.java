/*
 * Forwards taps on the banner image to BannerView.openLink, which counts the click and opens the
 * link.
 */
package com.solranor.fsfbase.util;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerView owner;

    BannerClickListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.openLink();
    }
}
