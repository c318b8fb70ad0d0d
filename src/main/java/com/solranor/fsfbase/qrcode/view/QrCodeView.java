/*
 * Builds and updates the QR code screen: a banner, a description text, a progress spinner and a
 * WebView for the server's HTML. createView must run first, since the other methods use the views
 * it looks up and would throw NullPointerException on null fields. setLoading swaps the spinner
 * and the description, and showHtml fills the WebView. showRetrySnackbar hides both and offers a
 * button that runs the given Callable.
 */
package com.solranor.fsfbase.qrcode.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.concurrent.Callable;

public class QrCodeView {

    private final Activity activity;
    /**
     * Stays null when banners are not allowed, which is why refreshBanner checks it.
     */
    private BannerView banner;
    private View root;

    private TextView description;
    private ProgressBar progressBar;
    private WebView webView;

    public QrCodeView(Activity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container){

        // Inflated with attachToRoot false; the fragment returns root from onCreateView and the
        // fragment system attaches it.
        root = inflater.inflate(R.layout.screen_qrcode_generator,container,false);

        ImageView iv_banner = root.findViewById(R.id.iv_banner);
        if(BannerView.isBannerAllowed()){
            banner = new BannerView(activity, iv_banner);
            banner.loadBanner();
        }

        description = root.findViewById(R.id.tv_description_page);
        webView = root.findViewById(R.id.webView);
        progressBar = root.findViewById(R.id.progressBar);

        int color = AppConstants.getColor2(activity, R.color.progressBarTintColor);
        // SRC_IN tints the indeterminate spinner drawable with the color taken from the resource.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

        return root;
    }

    public void refreshBanner(){
        if(banner!=null){
            banner.loadBanner();
        }
    }

    public void setLoading(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the description's space in the layout while the
            // spinner shows.
            description.setVisibility(View.INVISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
        }
    }

    public void showHtml(String html){
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadData(html, "text/html", "UTF-8" );
    }

    public void showRetrySnackbar(String text, Callable<Void> callback){

        progressBar.setVisibility(View.GONE);
        description.setVisibility(View.GONE);

        // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed or its action is
        // pressed. The inflated layout must contain a view with id coordinator_layout.
        Snackbar snackbar = Snackbar
                .make(root.findViewById(R.id.coordinator_layout), text, Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(R.string.tv_erro_conectar_tentar_novamente), new RetryClickListener(this, callback));

        snackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        snackbar.show();
    }

}
