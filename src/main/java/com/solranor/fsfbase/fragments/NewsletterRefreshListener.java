/*
 * Click handler that reloads the bulletins through the fragment's loadBulletin.
 */
package com.solranor.fsfbase.fragments;

import android.view.View;

class NewsletterRefreshListener implements View.OnClickListener {
    final NewsletterFragment newsletterFragment;

    NewsletterRefreshListener(NewsletterFragment newsletterFragment) {
        this.newsletterFragment = newsletterFragment;
    }

    @Override
    public void onClick(View view) {
        this.newsletterFragment.loadBulletin();
    }
}
