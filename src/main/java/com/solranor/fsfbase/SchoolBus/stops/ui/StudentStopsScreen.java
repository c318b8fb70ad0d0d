/*
 * Builds and drives the student-stops view of an activity for StudentStopsController. setupViews
 * inflates the layout and styles the status bar, toolbar and progress bar. It creates the banner
 * when allowed and wires the list, swipe refresh and floating button to listeners that call back
 * into the controller. The controller then toggles loading, supplies the list adapter, shows the
 * choose button and posts snackbars. setupViews must run first, since the view fields are assigned
 * there and the other methods dereference them.
 */
package com.solranor.fsfbase.schoolbus.stops.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.SchoolBus.StudentsStops.Controller.StudentStopsController;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class StudentStopsScreen {

    private Activity activity;
    private ProgressBar progressBar;
    private RecyclerView stopsList;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Package-private so RefreshListener and FabClickListener can reach the controller.
     */
    StudentStopsController controller;
    /**
     * Stays null when banners are not allowed.
     */
    private BannerView bannerAd;

    private FloatingActionButton chooseButton;

    public StudentStopsScreen(Activity activity, StudentStopsController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /**
     * Has no effect unless setupViews created a banner.
     */
    public void releaseBanner() {
        if (bannerAd != null)
            bannerAd.loadBanner();
    }


    public void setupViews(){

        //Layout
        activity.setContentView(R.layout.schoolbus_student_stop);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(
                    AppConstants.getColor2(activity,R.color.ColorFSFBackgroundAppBar));
        }

//      Toolbar
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        controller.setSupportActionBar(toolbar);

        // The action bar can be null, so the title is cleared and the up arrow enabled only when
        // one exists.
        if(controller.getSupportActionBar()!=null){
            controller.getSupportActionBar().setTitle("");

            controller.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView imageAd = activity.findViewById(R.id.iv_banner);

        if(BannerView.isBannerAllowed()){

            bannerAd = new BannerView(activity,imageAd);

            bannerAd.loadBanner();

        }

        // The banner image is made visible whether or not a banner was loaded into it.
        imageAd.setVisibility(View.VISIBLE);

//     Progress Bar
        progressBar = activity.findViewById(R.id.progressBar);
        // color progress bar
        progressBar.getIndeterminateDrawable().setColorFilter(
                AppConstants.getColor2(activity,R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        // The screen starts in the loading state; setLoading(false) hides the progress bar once
        // data arrives.
        progressBar.setVisibility(View.VISIBLE);

        stopsList = activity.findViewById(R.id.cardStudent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        stopsList.setLayoutManager(layoutManager);

//        SwipeRefresh
        refreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Pull-to-refresh stays disabled until the first load finishes, so a refresh cannot start
        // during it.
        refreshLayout.setEnabled(false);

        chooseButton = activity.findViewById(R.id.bt_chooseStudents);
        chooseButton.setRippleColor(AppConstants.getColor2(activity,R.color.ColotTintFloatingButton));
        chooseButton.setOnClickListener(new FabClickListener(this));
        // Hidden until the controller calls showChooseButton(true).
        chooseButton.setVisibility(View.GONE);

    }

    /**
     * Each call with true replays the open animation, even if the button was already visible.
     */
    public void showChooseButton(boolean show){
        if(show) {
            chooseButton.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.floating_button_open);

            chooseButton.startAnimation(animation);
        }else
            chooseButton.setVisibility(View.GONE);

    }

    public void setAdapter(RecyclerView.Adapter adapter){
        stopsList.setAdapter(adapter);
    }

    /**
     * Both states stop the swipe spinner; the refresh gesture is enabled only when not loading, so
     * a reload started by swiping ends when the controller sets loading back to false.
     */
    public void setLoading(boolean loading){
        if(loading){
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        }else{
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }

    }

    public void showSnackbar(String message, String categoryName, int duration ,int categoryId){
        // Anchored to the svDados view; the white text wraps over up to five lines.
        Snackbar snack = Snackbar.make(activity.findViewById(R.id.svDados),message,duration);

        TextView txt = (TextView) snack.getView().findViewById(
                R.id.snackbar_text);
        txt.setTextColor(Color.WHITE);
        txt.setMaxLines(5);
        snack.setActionTextColor(
                AppConstants.getColor2(activity,R.color.ColorTextSnackBarButton));
        snack.setDuration(7000);

        snack.show();
    }
}
