/*
 * Builds and updates the choose-driver screen on the given activity. setupView sets the layout,
 * status bar color, toolbar, optional banner, spinner, driver list and swipe-to-refresh. It also
 * attaches the refresh, scroll and search listeners, which reach back into this class's
 * package-private controller and searchView fields. setupView must run before the other methods,
 * which use the views it looks up. setAdapter and showLoading let the caller fill the list and
 * mark when a load starts and ends.
 */
package com.solranor.fsfbase.transport.driver.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller.ChooseDriverController;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class ChooseDriverScreen {
    private RecyclerView driverList;
    /**
     * Package-private so the listeners in this package can call filterDrivers and reloadDrivers on
     * it.
     */
    ChooseDriverController controller;
    private Activity activity;
    private SwipeRefreshLayout refreshLayout;
    FloatingSearchView searchView;
    private BannerView bannerAnimator;
    private ProgressBar progressBar;

    public ChooseDriverScreen(Activity activity, ChooseDriverController controller){
        this.activity = activity;
        this.controller = controller;

    }

    /**
     * Needs the focused view's window token; when nothing has focus there is no token to close the
     * keyboard with, so the method does nothing.
     */
    final void hideKeyboard(){
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setupView(){
        activity.setContentView(R.layout.schoolbus_choose_driver);
        // Window.setStatusBarColor only exists from Lollipop (API 21), so older devices keep the
        // theme's status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(AppConstants.getColor2(activity, R.color.ColorFSFBackgroundAppBar));
        }

        Toolbar mActionBarToolbar = activity.findViewById(R.id.toolbar);
        controller.setSupportActionBar(mActionBarToolbar);

        // The title is blanked and the up arrow enabled only if the controller reports an action
        // bar after the toolbar has been set.
        if (controller.getSupportActionBar() != null) {
            controller.getSupportActionBar().setTitle("");
            controller.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView banner =  activity.findViewById(R.id.iv_banner);
        if(BannerView.isBannerAllowed()){
            bannerAnimator = new BannerView(activity, banner);
            bannerAnimator.loadBanner();
        }
        // The banner view is made visible whether or not banners are allowed; a banner is only
        // loaded into it when they are.
        banner.setVisibility(View.VISIBLE);

        progressBar = activity.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(activity, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);

        progressBar.setVisibility(View.VISIBLE);

        driverList = activity.findViewById(R.id.cardDriver);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);
        driverList.setLayoutManager(linearLayoutManager);

        refreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new ChooseDriverRefreshListener(this));
        // Pull-to-refresh starts disabled while the spinner shows, and stays that way until
        // showLoading(false) enables it.
        refreshLayout.setEnabled(false);

        driverList.addOnScrollListener(new ChooseDriverScrollListener(this));

        searchView = activity.findViewById(R.id.floating_search_view);
        searchView.setOnQueryChangeListener(new ChooseDriverQueryListener(this));
    }

    public void stopBanner(){
        if(bannerAnimator != null) bannerAnimator.loadBanner();
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        driverList.setAdapter(adapter);
    }


    /**
     * Both branches stop any running refresh animation; refresh is disabled while loading, so a
     * pull cannot start a second load, and is enabled again afterwards.
     */
    public void showLoading(boolean show){
        if(show){
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing( false );
            refreshLayout.setEnabled(false);
        } else{
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing( false );
            refreshLayout.setEnabled(true);
        }
    }

    public void showSnackbar(String text, int duration){

        // Anchors on the svData view, which exists only after setupView has set the layout.
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.svData), text, duration);

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);   // show multiple line

        snackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        snackbar.show();
    }
}
