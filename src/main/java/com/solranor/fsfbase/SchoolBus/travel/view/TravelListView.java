/*
 * Builds and updates the travel list screen's widgets for RefreshTarget. The fragment calls
 * createView first; setLoading, setAdapter, setInfoVisible, showSnackbar and resumeBanner all use
 * widgets found there. The package-private fragment and activity fields are read by
 * RefreshListener and HtmlImageGetter.
 */
package com.solranor.fsfbase.schoolbus.travel.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.schoolbus.travel.adapter.RefreshTarget;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class TravelListView {
    /**
     * Package-private so RefreshListener can call reloadTravels and HtmlImageGetter can resolve
     * drawables through the activity.
     */
    RefreshTarget fragment;
    Activity activity;

    private SwipeRefreshLayout refreshLayout;
    private View rootView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private BannerView bannerView;
    private TextView infoText;

    public TravelListView(Activity activity, RefreshTarget fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.schoolbus_travel, container, false);

        // ***** Adiciona o banner caso seja permitido.
        ImageView ivBanner	= (ImageView) rootView.findViewById(R.id.iv_banner);
        // When banners are not allowed, bannerView stays null and resumeBanner does nothing.
        if (BannerView.isBannerAllowed())
        {
            bannerView = new BannerView(activity, ivBanner);
            bannerView.loadBanner();
        }

        // ***** Progress Bar
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(
                AppConstants.getColor2(activity, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        // Shown from the start because RefreshTarget starts loading before this view is built;
        // setLoading(false) hides it once the load succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);

        // ***** Layout Manager for the Recycle View
        recyclerView = (RecyclerView) rootView.findViewById(R.id.cardSchools);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // ***** SwipeRefreshLayout
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Pull-to-refresh stays off until the first load ends, so a second load cannot start while
        // the first is running.
        refreshLayout.setEnabled(false);

        infoText = (TextView) rootView.findViewById(R.id.infoSetSchoolBusInfo);
        // The img tag names a drawable resource; HtmlImageGetter looks it up by that name and sets
        // its bounds to half its intrinsic size.
        String infoHtml = activity.getString(R.string.schoolbus_studentStopCard_info_setSchoolBusInfo_part1) +
                "<BR>" +
                activity.getString(R.string.schoolbus_studentStopCard_info_setSchoolBusInfo_part2) +
                "&nbsp;&nbsp;<img src='sb_icon_setting' height='30px' />&nbsp;&nbsp;" +
                activity.getString(R.string.schoolbus_studentStopCard_info_setSchoolBusInfo_part3);
        infoText.setText(Html.fromHtml("<center>" + infoHtml + "</center>", new HtmlImageGetter(this), null));
        // Visible until a load returns a non-empty list; onTravelsLoaded then hides it through
        // setInfoVisible.
        infoText.setVisibility(View.VISIBLE);

        return rootView;
    }

    /**
     * Ativa e desativa o loading da tela.
     * @param active true para mostrar o loading
     */
    public void setLoading(boolean active) {
        // Ativa o layout
        if (active) {
            // *** Progress Bar
            progressBar.setVisibility(ProgressBar.VISIBLE);
            // *** SwipeRefreshLayout
            refreshLayout.setRefreshing(false);
            // While loading, the swipe spinner is cleared and pulling is blocked, so only the
            // progress bar shows.
            refreshLayout.setEnabled(false);
        }
        else {
            // *** Progress Bar
            progressBar.setVisibility(ProgressBar.GONE);
            // *** SwipeRefreshLayout
            refreshLayout.setRefreshing(false);
            // Stopping the spinner here ends a pull started by the user; re-enabling allows the
            // next manual reload.
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * Called from RefreshTarget.onResume to reload the banner each time the page returns.
     */
    public void resumeBanner() {
        // ***** Recarrega o banner caso exista.
        if (bannerView != null) bannerView.loadBanner();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setInfoVisible(boolean infoVisible) {
        // True when the loaded list is empty, so the hint to set up school bus info is shown
        // instead of cards.
        if (infoVisible) infoText.setVisibility(View.VISIBLE);
        else infoText.setVisibility(View.GONE);
    }

    public void showSnackbar(String msg, String msg2, int length) {
        // The snackbar is anchored on the svDados view; RefreshTarget passes length 0, which is
        // Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar
                .make(rootView.findViewById(R.id.svDados), msg, length);

        View sbView = snackbar.getView();

        // *** Changing the message text color
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // Allows connection error messages to wrap over up to five lines.
        textView.setMaxLines(5);

        // Changing action button text color
        snackbar.setActionTextColor(AppConstants.getColor2(activity,
                R.color.ColorTextSnackBarButton));

        snackbar.show();
    }
}
