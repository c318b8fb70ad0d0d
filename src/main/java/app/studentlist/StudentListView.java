/*
 * Builds and drives the student-list screen. createView inflates the layout and wires
 * pull-to-refresh, an optional banner, a tinted progress bar and the list. The other methods then
 * act on the views it stored, so createView must run before setAdapter, setLoading or
 * showSnackbar. A swipe-to-refresh is forwarded to StudentAppFragment.reload. setLoading switches
 * between showing the progress bar and allowing the refresh gesture.
 */
package app.studentlist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.core.AppConstants;
import app.banner.view.BannerView;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.ViewIds;
import app.studentapp.StudentAppFragment;

import com.google.android.material.snackbar.Snackbar;

public class StudentListView implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView studentList;

    private BannerView banner;
    private ProgressBar progressBar;

    private final Activity activity;
    private final StudentAppFragment listener;
    private View rootView;

    /**
     * Constructor
     */
    public StudentListView(Activity activity, StudentAppFragment listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Creates the View
     *
     * @param inflater  inflater
     * @param container container
     *
     * @return ROOT_VIEW
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the container only supplies layout params and the caller adds
        // the returned view.
        rootView = inflater.inflate(LayoutRes.screen_student_app, container, false);

        ImageView ivBanner = rootView.findViewById(ViewIds.iv_banner);
        refreshLayout = rootView.findViewById(ViewIds.swiperefresh);
        refreshLayout.setOnRefreshListener(this);

        // When banners are not allowed, banner stays null, and destroyBanner checks for that.
        if (BannerView.isBannerAllowed()) {
            banner = new BannerView(activity, ivBanner);
            banner.loadBanner();
        }

        progressBar = rootView.findViewById(ViewIds.progressBar);
        // SRC_IN paints the spinner drawable in the tint color and keeps its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        // Hidden until setLoading(true) is called.
        progressBar.setVisibility(View.GONE);

        studentList = rootView.findViewById(ViewIds.lv_students);
        studentList.setVerticalFadingEdgeEnabled(false);
        AdapterView.OnItemClickListener studentClickListener = new ItemClickListener(StudentListView.this);
        studentList.setOnItemClickListener(studentClickListener);
        return rootView;
    }

    @Override
    public void onRefresh() {
        listener.reload();
    }

    public void setAdapter(ListAdapter adapter) {
        studentList.setAdapter(adapter);
    }

    public void destroyBanner() {
        if (banner != null) {
            banner.loadBanner();
        }
    }

    /**
     * While loading, the spinner shows and the swipe gesture is disabled, so no second reload can
     * start from it. Both branches stop the swipe indicator, so only one loading sign is on screen
     * at a time.
     */
    public void setLoading(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
    }


    /**
     * Show Snackbar
     *
     * @param msg      msg
     * @param duration duration
     */
    public void showSnackbar(String msg, int duration) {
        // The snackbar is anchored on the svData view inside the root layout, and its text is set
        // to white with up to five lines, so long messages can wrap.
        Snackbar snackbar = Snackbar.make(rootView.findViewById(ViewIds.svData), msg, duration);
        TextView textView = (TextView) snackbar.getView().findViewById(ViewIds.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);  // show multiple line
        snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }

}
