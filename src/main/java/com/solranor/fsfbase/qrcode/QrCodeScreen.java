/*
 * Builds and drives the QR code reader screen. createView inflates the layout, loads a banner when
 * banners are allowed, wires the scan button to the caller's listener and hides the progress bar.
 * The other methods switch between the spinner and the scan button and post snackbars on the
 * layout's coordinator view. createView must run before any of them, since it sets the view fields
 * they use.
 */
package com.solranor.fsfbase.qrcode;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.concurrent.Callable;

public class QrCodeScreen {
    private View rootView;
    private final Activity activity;
    private ProgressBar progressBar;
    private FloatingActionButton scanButton;
    /**
     * Only created when BannerView.isBannerAllowed() is true during createView, so it can stay
     * null; stopBanner checks for that.
     */
    private BannerView bannerAnimator;

    public QrCodeScreen(Activity activity){
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, View.OnClickListener listener){
        rootView = inflater.inflate(R.layout.screen_qrcode_reader, container, false);

        ImageView banner =  rootView.findViewById(R.id.iv_banner);
        if(BannerView.isBannerAllowed()){
            bannerAnimator = new BannerView(activity, banner);
            bannerAnimator.loadBanner();
        }

        scanButton  = rootView.findViewById(R.id.bt_scan);
        scanButton.setOnClickListener(listener);

        progressBar = rootView.findViewById(R.id.progressBar);
        // Tints the spinner with the app's progress color; SRC_IN keeps the drawable's shape and
        // replaces its color.
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(activity, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        return rootView;
    }

    public void stopBanner(){
        if(bannerAnimator != null) bannerAnimator.loadBanner();
    }

    /**
     * Keeps exactly one of the spinner and the scan button visible: true shows the spinner and
     * removes the button, false does the reverse.
     */
    public void showProgress(boolean show){
        if(show){
            progressBar.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            scanButton.setVisibility(View.VISIBLE);
        }
    }

    public void showSnackbar(String text, int duration){

        Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.coordinator_layout), text, duration);

        View snackbarView = snackbar.getView();
        // Looks up the message view inside the Material snackbar by the library's own id so its
        // text can be restyled.
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);   // show multiple line

        snackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        snackbar.show();
    }

    public void showRetrySnackbar(String message, Callable<Void> task){
        progressBar.setVisibility(View.GONE);
        // LENGTH_INDEFINITE keeps the bar up until it is acted on or dismissed; the retry action
        // runs task through CallableClickListener, which logs and swallows any exception.
        Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_INDEFINITE).setAction(activity.getString(R.string.tv_erro_conectar_tentar_novamente), new CallableClickListener(this, task));
        snackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        snackbar.show();
    }
}
