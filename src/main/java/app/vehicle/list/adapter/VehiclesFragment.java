/*
 * Hosts the vehicle list. onCreateView builds the list view and a VehicleParentController and
 * starts the first load. Every later change (refresh, retry, removal, default switch, or a result
 * from the add or edit screen) follows the same pattern: ask the presenter to reload and show the
 * loading state until onVehicleParentsLoaded or onError arrives. The loaded vehicles and colors
 * are cached in fields that the row callbacks index by position and pass on to the add or edit
 * screen. The default vehicle is mirrored into the shared AppState user and announced with an
 * UPDATE_SELECTED_VEHICLE broadcast. Once setReturnResult has been called, choosing a default
 * vehicle ends the host activity with that vehicle as its result.
 */
package app.vehicle.list.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.StringResources;
import app.core.StyleRes;
import app.core.ViewIds;
import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;

import app.main.vehicles.parent.VehicleParentController;
import app.main.vehicles.view.VehiclesListView;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesColorBeans;
import com.galraria.fsf_library.Screens.UserInfo.Vehicles.AddVehicle.Controller.AddVehicleController;

import java.util.ArrayList;

public class VehiclesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, VehicleParentController.VehicleParentCallback, VehiclesAdapter.VehicleActionListener {

    /**
     * Package-visible, like presenter and vehicles, so the dialog listeners and the retry callable
     * in this package can drive the screen.
     */
    VehiclesListView screenView;
    VehicleParentController presenter;

    private Activity activity;
    private ArrayList<VehiclesColorBeans> colors;

    ArrayList<VehiclesBeans> vehicles;

    /**
     * Becomes true once setReturnResult is called; from then on, confirming a default vehicle
     * finishes the activity with it instead of only broadcasting the change.
     */
    private boolean returnResult;
    /**
     * The vehicle most recently picked by onSelect or onMakeDefault; onDefaultVehicleSet and
     * returnSelectedVehicle read it when the presenter replies.
     */
    private VehiclesBeans selectedVehicle;

    /**
     * True when the last completed load returned no vehicles; it is forwarded to the add and edit
     * screens and lets syncDefaultVehicle store the default found in a later load.
     */
    private boolean isFirstVehicle = false;

    public static VehiclesFragment newInstance() {
        return new VehiclesFragment();
    }


    // Stores the default vehicle as the selected one, or clears it when there is none
    private void syncDefaultVehicle() {

        boolean haveDefault = false;

        // Only the first vehicle with is_default 1 counts. It is written to AppState and broadcast
        // only when isFirstVehicle is set, so an ordinary reload leaves the stored vehicle alone.
        // onVehicleParentsLoaded calls this before recomputing isFirstVehicle, so the flag still
        // describes the previous load: after an empty list, the default in the next load is stored
        // and announced.
        for (final VehiclesBeans vehiclesBeans : vehicles) {

            if (vehiclesBeans.getIs_default() == 1) {
                haveDefault = true;

                if (isFirstVehicle) {
                    AppState.getInstance().getUserBeans().setVehiclesParent(vehiclesBeans);
                    final Intent intent = new Intent ("UPDATE_SELECTED_VEHICLE");
                    activity.sendBroadcast(intent);
                }

                break;
            }

        }

        // When no vehicle in the list is the default, the stored vehicle is cleared and the change
        // is broadcast on every call.
        if (!haveDefault){
            AppState.getInstance().getUserBeans().setVehiclesParent(null);
            final Intent intent = new Intent ("UPDATE_SELECTED_VEHICLE");
            activity.sendBroadcast(intent);

        }
    }

    /**
     * Hands selectedVehicle back to the caller under bundleInfo/vehicleSelected with result code 2
     * and finishes the activity; onActivityResult here treats the same code 2 as a signal to
     * reload.
     */
    private void returnSelectedVehicle() {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicleSelected", selectedVehicle);

        intent.putExtra("bundleInfo", bundle);

        activity.setResult(2, intent);
        activity.finish();
    }

    @Override
    public void onVehicleRemoved() {

        // The reload and the sync both start from this call, but syncDefaultVehicle sees the
        // vehicles field as it is now; the reloaded list replaces it only in
        // onVehicleParentsLoaded.
        presenter.loadVehicleParents();
        screenView.setLoading(true);

        syncDefaultVehicle ();
    }

    @Override
    public void onSelect(int positions) {
        Logger.logVerbose(AppConstants.getAppName(), "Positions = " + positions);
        // A vehicle that is already the default is returned at once; any other is first made the
        // default, and onDefaultVehicleSet completes the selection when the presenter confirms.
        // Unlike onMakeDefault, this path returns the vehicle whether or not returnResult is set.
        selectedVehicle = vehicles.get(positions);
        if (selectedVehicle.getIs_default() == 1) {
            returnSelectedVehicle();

        }
        else {
            presenter.setDefaultVehicle(selectedVehicle.getId());

            final Intent intent = new Intent ("UPDATE_SELECTED_VEHICLE");
            activity.sendBroadcast(intent);

            screenView.setLoading(true);
        }
    }

    @Override
    public void onDelete(final int position) {
        Logger.logVerbose(AppConstants.getAppName(), "Positions = " + position);

        // Deletion happens only after confirmation: the Yes button carries the position to
        // DeleteConfirmListener, and No just dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                StyleRes.FSFAlertDialogTheme);

        builder.setMessage(activity.getString(
                StringResources.main_user_info_ask_remove_vehicle_error));
        builder.setPositiveButton(activity.getString(StringResources.bt_yes),
                new DeleteConfirmListener(this, position));
        builder.setNegativeButton(activity.getString(StringResources.bt_no),
                new CancelDialogListener(this));
        builder.create().show();
    }


    @Override
    public void onDefaultVehicleSet() {

        // Reloads the list so the default markers are redrawn, and stores selectedVehicle as the
        // user's vehicle before either returning it or announcing it.
        presenter.loadVehicleParents();
        screenView.setLoading(true);

        AppState.getInstance().getUserBeans().setVehiclesParent(selectedVehicle);

        if (returnResult) {
            returnSelectedVehicle();

        } else {
            final Intent intent = new Intent ("UPDATE_SELECTED_VEHICLE");
            activity.sendBroadcast(intent);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens are started with request code 1; only result code 2 triggers a
        // reload, so any other result code, a cancelled screen included, leaves the list as it is.
        if (resultCode == 2) {

            presenter.loadVehicleParents();
            screenView.setLoading(true);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.bt_addVehicles) {
            Intent intent = new Intent(activity, AddVehicleController.class);
            // Adding and editing share one screen, and a null vehicleSelected marks an add; the
            // cached colors feed its color grid and are null until the first load completes.
            intent.putExtra("studentPosition", -1);


            Bundle bundle = new Bundle();

            bundle.putSerializable("arrayVehiclesColors", colors);
            bundle.putParcelable("vehicleSelected", null);
            bundle.putBoolean("isFirstVehicle", isFirstVehicle);

            intent.putExtra("bundleInfo", bundle);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();

        screenView = new VehiclesListView();
        presenter = new VehicleParentController(activity);
        presenter.setListener(this);

        View view = screenView.createView(inflater, container, activity, this, this);

        // The first load starts as soon as the view exists, and the screen stays in the loading
        // state until the presenter calls back.
        presenter.loadVehicleParents();

        screenView.setLoading(true);

        return view;
    }

    public void setReturnResult() {
        returnResult = true;
    }

    @Override
    public void onError(int requestCode, int error, String errorMessage) {
        // Stops the spinner and offers a retry that repeats the load through
        // ReloadVehiclesCallable.
        screenView.setLoading (false);
        screenView.showRetrySnackbar(errorMessage,
                new ReloadVehiclesCallable(this));
    }

    @Override
    public void onRefresh() {
        presenter.loadVehicleParents();
        screenView.setLoading(true);
    }

    @Override
    public void onVehicleParentsLoaded(ArrayList<VehiclesBeans> vehicles, ArrayList<VehiclesColorBeans> colors) {
        screenView.setLoading(false);
        screenView.showVehicles(vehicles, this, returnResult);
        // The list is stored after being handed to the view, so the row callbacks index the same
        // list the rows were drawn from.
        this.vehicles = vehicles;

        syncDefaultVehicle();

        this.colors = colors;

        // An empty list means the next vehicle added will be the user's first, and the flag is
        // passed to the add screen.
        isFirstVehicle = (vehicles.size() == 0);

    }

    @Override
    public void onMakeDefault(int position) {
        Logger.logVerbose(AppConstants.getAppName(), "Positions = " + position);
        selectedVehicle = vehicles.get(position);
        // Tapping the marker of the current default returns that vehicle only when a result is
        // wanted; otherwise nothing happens.
        if (selectedVehicle.getIs_default() == 1) {
            if (returnResult) {
                returnSelectedVehicle();
            }

        } else {

            presenter.setDefaultVehicle(selectedVehicle.getId());

            final Intent intent = new Intent ("UPDATE_SELECTED_VEHICLE");
            activity.sendBroadcast(intent);

            screenView.setLoading(true);
        }
    }

    @Override
    public void onEdit(int position) {
        Logger.logVerbose(AppConstants.getAppName(), "Positions = " + position);
        // Opens the shared add/edit screen with this vehicle so it starts in edit mode; the result
        // comes back through onActivityResult.
        final VehiclesBeans vehiclesBeans = vehicles.get(position);

        Intent intent = new Intent(activity, AddVehicleController.class);
        intent.putExtra("studentPosition", -1);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("arrayVehiclesColors", colors);
        bundle.putParcelable("vehicleSelected", vehiclesBeans);
        bundle.putBoolean("isFirstVehicle", isFirstVehicle);

        intent.putExtra("bundleInfo", bundle);

        activity.startActivityForResult(intent, 1);
    }
}
