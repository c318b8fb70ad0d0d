/*
 * Sends taps on the banner image to BannerView.openLink, which records a click and opens the link.
 */
package app.banner.view;

import android.view.View;

class BannerClickListener implements View.OnClickListener  {

    final BannerView bannerView;

    BannerClickListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View view) {

        bannerView.openLink();

    }
}
