/*
 * Opens the newsletter detail screen for a tapped row, passing the row position through
 * AppSession's selected bulletin index rather than the Intent.
 */
package com.solranor.fsfbase.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solranor.fsfbase.DetailNewsletter;
import com.solranor.fsfbase.util.AppSession;

class NewsletterItemClickListener implements AdapterView.OnItemClickListener {
    final NewsletterFragment newsletterFragment;

    NewsletterItemClickListener(NewsletterFragment newsletterFragment) {
        this.newsletterFragment = newsletterFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position is stored as-is, so it must match the order of the list the adapter shows.
        AppSession.getInstance().setSelectedBulletinIndex(i);
        this.newsletterFragment.startActivity(new Intent(this.newsletterFragment.activity, DetailNewsletter.class));
    }
}
