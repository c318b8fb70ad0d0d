/*
 * Receives the result of the bulletin request for NewsletterFragment. A response is logged and
 * then, if the fragment is still attached, parsed by parseBulletin before the progress bar and
 * refresh spinner stop. An error shows an indefinite snackbar whose retry action calls
 * loadBulletin, stops both indicators and rebinds the list to the bulletins already cached in
 * AppSession.
 */
package com.solranor.fsfbase.fragments;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.adapters.NewsletterAdapter;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

class NewsletterLoadCallback implements VolleyConnection.ConnectionCallback {
    final NewsletterFragment newsletterFragment;

    NewsletterLoadCallback(NewsletterFragment newsletterFragment) {
        this.newsletterFragment = newsletterFragment;
    }

    @Override
    public void onResponse(String response) {
        Log.i(AppConstants.getLogTag(), response);
        // Fragment calls such as getString throw after detachment, so a late response is dropped.
        if (!this.newsletterFragment.isAdded()) {
            return;
        }
        this.newsletterFragment.parseBulletin(response);
        this.newsletterFragment.progressBar.setVisibility(View.GONE);
        this.newsletterFragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(int idError, VolleyError error) {
        if (!this.newsletterFragment.isAdded()) {
            return;
        }
        Snackbar snackNot = Snackbar.make(this.newsletterFragment.rootView.findViewById(R.id.topNewsletter), this.newsletterFragment.getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE).setAction(this.newsletterFragment.getString(R.string.tv_erro_conectar_tentar_novamente), new NewsletterRetryListener(this));
        snackNot.setActionTextColor(AppConstants.getColor2(this.newsletterFragment.activity, R.color.ColorTextSnackBarButton));
        snackNot.show();
        this.newsletterFragment.swipeRefresh.setRefreshing(false);
        this.newsletterFragment.progressBar.setVisibility(View.GONE);
        // A new NewsletterAdapter over the session's bulletins keeps earlier data visible after a
        // failed load.
        this.newsletterFragment.newsList.setAdapter(new NewsletterAdapter(this.newsletterFragment.activity,
                AppSession.getInstance().getBulletins()));
    }
}
