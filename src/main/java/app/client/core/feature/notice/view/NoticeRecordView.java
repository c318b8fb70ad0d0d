/*
 * Owns the views of the notice-record screen. inflateView builds the layout, hooks up the swipe
 * listener, loads a banner where allowed and hides the progress bar. It must run before
 * setLoading, setRecords and showErrorSnackbar, since they use the fields it assigns. setLoading
 * switches the progress bar and the swipe spinner together, setRecords replaces the list adapter,
 * and showErrorSnackbar shows a lasting message whose action runs the given Callable.
 */
package app.client.core.feature.notice.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.banner.view.BannerView;
import app.banner.core.AppConstants;

import app.client.core.feature.notice.ui.NoticeRecordAdapter;

import com.galraria.fsf_library.Beans.Beans.NoticeRecordsBeans;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class NoticeRecordView {
    private SwipeRefreshLayout refreshLayout;
    /**
     * Stays null when banners are not allowed, which is why refreshBanner checks it.
     */
    private BannerView bannerLoader;
    private ListView listView;
    private View rootView;
    private ProgressBar progressBar;
    private Activity activity;

    public NoticeRecordView() {

    }

    public void refreshBanner() {
        if (bannerLoader != null)
            bannerLoader.loadBanner();
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container,
                            Activity activity,  SwipeRefreshLayout.OnRefreshListener listener) {
        this.activity = activity;

        rootView = inflater.inflate(LayoutRes.screen_notice_record, container, false);
        ImageView imageView = rootView.findViewById(ViewIds.iv_banner);
        refreshLayout = rootView.findViewById(ViewIds.swiperefresh);

        refreshLayout.setOnRefreshListener(listener);

        if (BannerView.isBannerAllowed()) {
            bannerLoader = new BannerView(activity, imageView);

            bannerLoader.loadBanner();
        }

        progressBar = rootView.findViewById(ViewIds.progressBar);
        // SRC_IN keeps the shape of the indeterminate drawable and paints it in the app's progress
        // color.
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor),
                PorterDuff.Mode.SRC_IN);

        progressBar.setVisibility(View.GONE);
        listView = rootView.findViewById(ViewIds.lv_notice);
        listView.setVerticalFadingEdgeEnabled(false);

        return rootView;
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    public void setRecords(ArrayList<NoticeRecordsBeans> records) {
        // A new adapter is made on every call, so each result replaces the whole list rather than
        // updating it.
        NoticeRecordAdapter adapter = new NoticeRecordAdapter(activity, records);

        listView.setAdapter(adapter);
    }

    public void showErrorSnackbar(String message, Callable<Void> callback) {
        progressBar.setVisibility(View.GONE);

        // LENGTH_INDEFINITE keeps the message up until it is dismissed or its action is tapped.
        // The action label reuses the retry string, and the anchor is the drawer_layout view found
        // inside rootView.
        Snackbar snackbar = Snackbar.make(rootView.findViewById(ViewIds.drawer_layout), message,
                Snackbar.LENGTH_INDEFINITE).setAction(activity.getString(StringResources.tv_erro_conectar_tentar_novamente),
                new RetryClickListener(this, callback));

        snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
        // The swipe spinner is stopped here as well, so this call alone clears both loading
        // indicators.
        refreshLayout.setRefreshing(false);
    }

}
