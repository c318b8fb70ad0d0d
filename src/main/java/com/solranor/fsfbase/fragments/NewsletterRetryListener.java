/*
 * Snackbar retry action that reruns the bulletin request through the callback's fragment.
 */
package com.solranor.fsfbase.fragments;

import android.view.View;

class NewsletterRetryListener implements View.OnClickListener {
    final NewsletterLoadCallback loadCallback;

    NewsletterRetryListener(NewsletterLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        this.loadCallback.newsletterFragment.loadBulletin();
    }
}
