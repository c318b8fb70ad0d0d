/*
 * Builds and updates the vehicle list screen. createView inflates the layout and wires up the
 * swipe refresh, progress bar, list and add button. It must run before any other method, because
 * they all use the views it stores. setLoading switches the loading indicators, and the first time
 * loading ends after createView, it reveals the add button with an animation. showVehicles
 * installs a new adapter built from the given data. showRetrySnackbar hides the progress bar,
 * stops the refresh spinner and shows an indefinite Snackbar whose action runs the given Callable.
 */
package app.main.vehicles.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.core.AppConstants;
import app.core.AnimRes;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.vehicle.list.adapter.VehiclesAdapter;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class VehiclesListView {
    private SwipeRefreshLayout swipeRefresh;
    private FloatingActionButton addButton;
    private ListView vehicleList;
    private View rootView;
    private ProgressBar progressBar;
    private Activity activity;
    /**
     * Set by createView and cleared by the first setLoading(false), so the add button animates in
     * once for each created view.
     */
    private boolean pendingEntryAnimation;

    public View createView(LayoutInflater inflater, ViewGroup container, Activity activity,
        SwipeRefreshLayout.OnRefreshListener listenerRefresher, View.OnClickListener listenerAdder) {
    
        this.activity = activity;
        rootView = inflater.inflate(LayoutRes.screen_main_user_info_show_vehicles, container, false);

        // SwipeRefresher
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swiperefresh);
        swipeRefresh.setOnRefreshListener(listenerRefresher);

        // progressBar
        this.progressBar = rootView.findViewById(ViewIds.progressBar);
        // SRC_IN tints the spinner drawable with the configured color while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor),
                PorterDuff.Mode.SRC_IN);
        // The progress bar stays hidden until setLoading(true).
        progressBar.setVisibility(View.GONE);

        // list of vehicles
        this.vehicleList = rootView.findViewById(ViewIds.lv_vehicles);
        vehicleList.setVerticalFadingEdgeEnabled(false);

        // Vehicle adder
        this.addButton = rootView.findViewById(ViewIds.bt_addVehicles);
        addButton.setRippleColor(AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton));
        addButton.setOnClickListener(listenerAdder);
        pendingEntryAnimation = true;
        // The button starts hidden and is only shown by setLoading(false), together with its entry
        // animation.
        addButton.setVisibility(View.GONE);

        return rootView;
    }

    public void setLoading(boolean isLoading) {
        if ( isLoading ) {
            progressBar.setVisibility(View.VISIBLE);
            // setRefreshing(true) also shows the swipe spinner when loading was not started by a
            // swipe.
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            // This check makes the entry animation run only on the first finished load, not on
            // later refreshes.
            if ( pendingEntryAnimation ){
                pendingEntryAnimation = false;
                Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.floating_button_open);
                addButton.startAnimation(anim);
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showVehicles(ArrayList<VehiclesBeans> dados, VehiclesAdapter.VehicleActionListener listener, boolean showSelectCheck ){
        // A new adapter is built on every call, so no state from the previous adapter, such as
        // select mode, carries over.
        VehiclesAdapter adapter = new VehiclesAdapter(activity, dados, listener);
        // Select mode is enabled only when requested, and each call starts from a fresh adapter
        // without it.
        if ( showSelectCheck ) adapter.enableSelectMode();
        vehicleList.setAdapter(adapter);
    }

    public void showRetrySnackbar(String text, Callable<Void> action) {
        progressBar.setVisibility(View.GONE);
        // The drawer_layout view is looked up inside rootView, so it must be part of the inflated
        // layout. LENGTH_INDEFINITE keeps the bar visible until its action is tapped or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(rootView.findViewById(ViewIds.drawer_layout),
                text, Snackbar.LENGTH_INDEFINITE)
                .setAction(this.activity.getString(StringResources.tv_erro_conectar_tentar_novamente), new CallableClickListener(this, action));

        snackbar.setActionTextColor(AppConstants.getCompatColor(this.activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
        // Unlike setLoading(false), this path leaves pendingEntryAnimation as it is, so the add
        // button is not revealed here.
        swipeRefresh.setRefreshing(false);
    }
}
