/*
 * Builds the bus stop selection screen and passes its user events to
 * ChooseStudentBusStopController. Tapping a row, typing in the floating search view, pulling to
 * refresh and pressing a snackbar's retry button each call one controller method. setAdapter,
 * setLoading, showSnackbar and loadBanner update the screen from outside. showView must run first,
 * because it inflates the layout, sets every view reference and starts the first load.
 */
package com.solranor.fsfbase.schoolbus.choosestop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.SchoolBus.ChooseStudentBusStop.Controller.ChooseStudentBusStopController;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.Objects;

public class ChooseStopView implements SwipeRefreshLayout.OnRefreshListener {

    ChooseStudentBusStopController controller;
    private Activity activity;
    private ListView stopList;
    /**
     * Code from the most recent showSnackbar call; RetryClickListener passes it to
     * onStopConfirmed. It starts at 0.
     */
    int retryCode = 0;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private BannerView banner;

    public ChooseStopView(final Activity activity, final ChooseStudentBusStopController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /**
     * isReturn chooses only the page title, going or return; it isn't stored or passed on.
     */
    public void showView(final boolean isReturn) {
        activity.setContentView(R.layout.schoolbus_choose_student_busstop);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) activity.getWindow().setStatusBarColor(AppConstants.getColor2(activity, R.color.ColorFSFBackgroundAppBar));
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        controller.setSupportActionBar(toolbar);
        if (controller.getSupportActionBar() != null) {
            controller.getSupportActionBar().setTitle("");
            controller.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ImageView iv_banner = activity.findViewById(R.id.iv_banner);
        final TextView tv_pageTitle = activity.findViewById(R.id.tv_pageTitle);
        if (!isReturn) {
            tv_pageTitle.setText(activity.getString(R.string.schoolbus_titlePage_chooseStopGoing));
        } else {
            tv_pageTitle.setText(activity.getString(R.string.schoolbus_titlePage_chooseStopReturn));
        }

        refreshLayout = activity.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(this);

        if (BannerView.isBannerAllowed()) {
            // banner stays null when banners aren't allowed, which is why loadBanner checks it.
            banner = new BannerView(activity, iv_banner);
            banner.loadBanner();
        }

        progressBar = activity.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(activity, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        stopList = activity.findViewById(R.id.lv_busstop);
        stopList.setVerticalFadingEdgeEnabled(false);
        stopList.setOnItemClickListener(new StopItemClickListener(this));

        // The first load starts only after the list, its click listener and the progress bar are
        // bound, so the load can use them; the search view is wired afterwards.
        controller.reloadStops();

        final FloatingSearchView floatingSearchView = activity.findViewById(R.id.floating_search_view);
        floatingSearchView.setOnQueryChangeListener(new StopQueryListener(this));
    }

    /**
     * While loading, the spinner shows and swipe-to-refresh is stopped and disabled, so a pull
     * can't start a second load. When loading ends, the spinner hides and refresh is enabled
     * again.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onRefresh() {
        controller.reloadStops();
    }

    public void setAdapter(final ListAdapter adapter) {
        stopList.setAdapter(adapter);
    }

    public void loadBanner() {
        if (banner != null) banner.loadBanner();
    }

    /**
     * retryCode is overwritten on every call, even when no retry button is shown. An action of
     * exactly "" gives a snackbar with no button; any other value adds a button that retries with
     * this code.
     */
    public void showSnackbar(final String message, final String action, final int length, final int code) {
        retryCode = code;
        final Snackbar mySnackbar = Snackbar.make(activity.findViewById(R.id.svData), message, length);
        if (!Objects.equals(action, "")) {
            mySnackbar.setAction(action, new RetryClickListener(this));
        }
        final View sbView = mySnackbar.getView();
        final TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        mySnackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        mySnackbar.show();
    }
}
