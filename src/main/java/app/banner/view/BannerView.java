package app.banner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.core.StringResources;
import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;

import app.banner.util.ImageFileSaver;
import com.solranor.fsfbase.util.ImageFetcher;
import com.solranor.fsfbase.util.StorageHelper;

import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Beans.Gson.GetBannerJson;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows one server-provided banner in an image view, caching it with its fetch time and reporting
 * views and clicks.
 */
public class BannerView {

    private final Context context;

    private final ImageView imageView;

    private static Toast toast;

    private int densityLevel;

    public BannerView(Activity activity, ImageView bannerImage){

        this.context = activity;
        this.imageView = bannerImage;

        if (this.imageView != null) {

            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.imageView.setOnClickListener(new BannerClickListener(this));

        }

        // Picks a size level from the screen density; it is sent to the server as the banner "size"

        if (this.context.getResources().getDisplayMetrics().density <= 0.75) { //LDPI

            this.densityLevel = 0;

        } else if (this.context.getResources().getDisplayMetrics().density <= 1) { //MDPI

            this.densityLevel = 1;

        } else if (this.context.getResources().getDisplayMetrics().density <= 1.5) { //HDPI

            this.densityLevel = 2;

        } else if (this.context.getResources().getDisplayMetrics().density <= 2) { //XHDPI

            this.densityLevel = 3;

        } else if (this.context.getResources().getDisplayMetrics().density <= 3) { //XXHDPI

            this.densityLevel = 4;

        } else if (this.context.getResources().getDisplayMetrics().density <= 4) { //XXXHDPI

            this.densityLevel = 5;

        }

    }

    /**
     * Needs user beans for the auth token; without them no request is made and nothing is shown.
     */
    private void fetchBanner() {

        // Verifica se possui User Beans
        if(AppState.getInstance().getUserBeans() == null) return;

        // Busca o banner
        String urlRequest = ServerConfig.getBaseUrl(context) + "v1/banner/getBanner";

        // Request parameters
        ArrayList<String> urlParametersValues = new ArrayList<>();
        // Names and values are parallel lists, so each value must sit at the same index as its
        // name.
        ArrayList<String> urlParametersNames = new ArrayList<>();

        // Add to Parameters Values
        urlParametersValues.add(densityLevel + "");
        urlParametersNames.add("size");

        // Creates Connection
        VolleyConnection volleyConnection = new VolleyConnection(context);

        // Sets the Token
        volleyConnection.setToken(AppState.getInstance().getUserBeans().getToken());

        // Set the Callbackers
        volleyConnection.setCallback(new BannerRequestListener(this));
        volleyConnection.get(urlRequest, urlParametersValues, urlParametersNames);

    }

    /**
     * Uses the cached bitmap if present, otherwise downloads from the banner address; expects the
     * banner and image view to be non-null.
     */
    private void showBanner() {

        // Show true banner
        if (AppState.getInstance().getBanner().getImgBanner() != null) {

            // Coloca imagem
            imageView.setImageBitmap(AppState.getInstance().getBanner().getImgBanner());

        } else {

            // Creates Task
            ImageFetcher mDownloadTask = new ImageFetcher(context, AppState.getInstance().getBanner().getBanner());
            mDownloadTask.setMode(-2);

            // Popula a imagem no imageview
            mDownloadTask.setImageView(imageView);

            // Coloca as imagems default
            mDownloadTask.setDefaultImage(0);

            // Coloca o tamanho
            mDownloadTask.setSize(-1);

            // Start the Process
            mDownloadTask.load();

        }

        // Add Views
        AddViewsTask addViews = new AddViewsTask(context);
        // A view is reported each time the banner is shown, whether from cache or a fresh fetch.
        addViews.sendView();

        // Torna a mesma visivel
        imageView.setVisibility(View.VISIBLE);

    }

    // Open Intent For Banner
    final void openLink() {

        // Add Click
        AddClicksTask addClicks = new AddClicksTask(context);
        // The click is reported before the link is checked, so it counts even when opening fails.
        addClicks.sendClick();

        // Open URL
        try {

            String url = AppState.getInstance().getBanner().getLink();

            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;

            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));

            context.startActivity(browserIntent);

        } catch (Exception e) {

            // The toast is static so a new error replaces the previous one instead of stacking.
            if (toast != null) toast.cancel();

            toast = Toast.makeText(context, context.getString(StringResources.toast_error_url_banner), Toast.LENGTH_LONG);
            toast.show();

        }

    }

    /**
     * Stores the fetch time in memory and in a file, then persists the banner under its preference
     * key.
     */
    private void registerView() {

        // Save the fetch time
        AppState.getInstance().setLastFetchTime(System.currentTimeMillis());

        // Write the fetch time to the banner file
        ImageFileSaver fileSaver = new ImageFileSaver();
        new StorageHelper().writeTextFile("" + AppState.getInstance().getLastFetchTime(), AppConstants.getBannerFileName(), context);

        // Save the banner
        fileSaver.saveBanner(AppConstants.getBannerPreferenceKey(), context);

    }

    /**
     * Refetches when nothing was fetched yet or the last fetch is older than 5 hours (18,000,000
     * ms); otherwise reuses the banner from memory or storage.
     */
    public void loadBanner() {

        // Time since the last fetch
        long fetchTime = System.currentTimeMillis() - AppState.getInstance().getLastFetchTime();

        // Nothing fetched yet or cache older than 5 hours
        if (AppState.getInstance().getLastFetchTime() == 0 || fetchTime > (60 * 60 * 5 * 1000)) {

            // Fetch if have been passed 5 hours
            fetchBanner();

        } else {

            // Load from Local instance
            if (AppState.getInstance().getBanner() == null) {

                ImageFileSaver fileSaver = new ImageFileSaver();
                AppState.getInstance().setBanner(fileSaver.loadBanner(AppConstants.getBannerPreferenceKey(), context));

            }

            // Show Banner
            showBanner();

        }

    }

    // Static Functions

    public static boolean isBannerAllowed() {

        UserBeans ub = AppState.getInstance().getUserBeans();
        // Banners are allowed unless settings exist and say otherwise; missing user beans or
        // settings count as allowed.
        return  (ub == null || ub.getSettings() == null || ub.getSettings().getAllowBanner() == 1);

    }

    // Response Handle Functions

    // Handle the Response
    final void handleBannerResponse(String response) {

        GetBannerJson bannerJson = new Gson().fromJson(response, GetBannerJson.class);
        Logger.logVerbose(AppConstants.getAppName(), bannerJson.getInfoReturn().getReturnID() + " " + bannerJson.getInfoReturn().getReturnDescr());

        // Only return id 0 is treated as success; any other id is logged and ignored.
        if (bannerJson.getInfoReturn().getReturnID() == 0) {

            // Get Banner from Server
            AppState.getInstance().setBanner(bannerJson.getInfo().getBanner());

            // Show Banner
            showBanner();

            // Register Banner
            registerView();

        }

    }

}
