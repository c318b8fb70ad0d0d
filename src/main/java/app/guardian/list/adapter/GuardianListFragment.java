/*
 * Loads the guardians of one of the logged-in user's students through GuardianService, shows them
 * through GuardiansScreen, and runs the add and remove flows. onCreateView builds the screen and
 * service, reads the student's kinship and calls reloadGuardians. The service answers through
 * onGuardians, onResponse, onDeleted or onError. A removal starts in onRemoveRequested, which
 * records pendingPosition and opens a confirm dialog whose actions are RemoveGuardianTask and
 * ResetSelectionTask; the index is then consumed in onDeleted or cleared in onError. While
 * resumed, an "UPDATE_GUARDIANS" broadcast reloads the list through GuardianRefreshReceiver.
 */
package app.guardian.list.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.ViewIds;
import app.guardian.api.GuardianService;
import app.guardian.ui.GuardiansScreen;

import com.galraria.fsf_library.Beans.Beans.GuardianBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller.AddGuardianController;
import com.galraria.fsf_library.Screens.Authorizations.TemporaryAuthorization.Controller.TemporaryAuthorizationController;

import java.util.ArrayList;

// Shows a list of authorizations for the Student selected
public class GuardianListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, GuardianService.GuardianListener, GuardianListAdapter.RemoveRequestCallback {

    /**
     * Shows the guardians for the student at studentPosition; only one removal can be pending at a
     * time (pendingPosition -1 means none).
     */
    Activity activity;
    GuardiansScreen listUi;
    GuardianService controller;
    private UserBeans user;
    /**
     * Registered in onResume and unregistered in onDestroyView.
     */
    private final BroadcastReceiver refreshReceiver = new GuardianRefreshReceiver(this);
    /**
     * Index into the logged-in user's students. Set it with setStudentPosition before
     * onCreateView, which reads kinship and loads guardians for it; RemoveGuardianTask also reads
     * it when unlinking.
     */
    int studentPosition;
    /**
     * Parsed from the student's kinship and handed to the screen with every list shown.
     */
    private int kinship;
    /**
     * Last list from onGuardians; pendingPosition indexes into it, and onDeleted removes from it
     * in place.
     */
    ArrayList<GuardianBeans> guardians;
    int pendingPosition;

    public static GuardianListFragment newInstance() {
        return new GuardianListFragment();
    }

    /**
     * Package-visible for GuardianRefreshReceiver and ReloadTask. The loading state it turns on is
     * turned off in onGuardians or onResponse.
     */
    final void reloadGuardians() {
        pendingPosition = -1;
        listUi.setLoading(true);
        controller.findGuardians(studentPosition);
    }


    public void setStudentPosition(int studentPosition) {
        this.studentPosition = studentPosition;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.bt_addMenuGuardian) {
            // When the user's settings allow temporary authorizations (value 1), the button opens
            // a menu offering both kinds of authorization; otherwise it goes straight to the
            // permanent add screen.
            if (user != null && user.getSettings().getAllowTempAuth() == 1) {
                listUi.toggleMenu();
            } else {
                Intent intent = new Intent(activity, AddGuardianController.class);
                intent.putExtra("studentPosition", studentPosition);
                intent.putExtra("typeAuto", 1);
                activity.startActivity(intent);
            }
        } else if (view.getId() == ViewIds.bt_addGuardian) {
            Intent intent = new Intent(activity, AddGuardianController.class);
            intent.putExtra("studentPosition", studentPosition);
            intent.putExtra("typeAuto", 1);
            activity.startActivity(intent);
            // The menu is closed after launching either screen from it.
            listUi.toggleMenu();
        } else if (view.getId() == ViewIds.bt_addTemporaryGuardian) {
            Intent intent = new Intent(activity, TemporaryAuthorizationController.class);
            intent.putExtra("studentPosition", studentPosition);
            activity.startActivity(intent);
            listUi.toggleMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.activity = getActivity();
        this.listUi = new GuardiansScreen(this.activity);
        this.controller = new GuardianService(this.activity);
        this.controller.setListener(this);
        View view = this.listUi.createView(inflater, container, this, this, this);

        this.user = AppState.getInstance().getOrLoadUserBeans(this.activity.getApplicationContext());
        // Without a loaded user no list is requested and kinship stays 0.
        if (user == null) {
            return view;
        }

        // Throws if the kinship is not an integer string or if studentPosition is outside the
        // student list.
        this.kinship = Integer.parseInt(
                AppState.getInstance()
                        .getOrLoadUserBeans(this.activity.getApplicationContext())
                        .getStudents()
                        .get(this.studentPosition)
                        .getKinship()
        );

        Logger.logVerbose(AppConstants.getAppName()," ParentShip Status = " + kinship);
        this.pendingPosition = -1;
        reloadGuardians();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activity.unregisterReceiver(this.refreshReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            this.activity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.listUi != null) {
            this.listUi.destroyBanner();
        }
        // This action matches the broadcasts sent by PickerUploadListener and
        // GuardianUploadListener after a photo upload.
        this.activity.registerReceiver(this.refreshReceiver, new IntentFilter("UPDATE_GUARDIANS"));
    }

    @Override
    public void onRefresh() {
        reloadGuardians();
    }

    @Override
    public void onGuardians(ArrayList<GuardianBeans> guardians) {
        // Stored so later removals can look up and drop guardians by row position.
        this.guardians = guardians;
        this.listUi.showGuardians(guardians, this.kinship);
        this.listUi.setLoading(false);
    }

    @Override
    public void onDeleted() {
        // Removes by index; a list reloaded while the request was in flight is fetched again.
        if (this.pendingPosition == -1) {
            reloadGuardians();
        } else {
            this.guardians.remove(this.pendingPosition);
            this.pendingPosition = -1;
            this.listUi.showGuardians(this.guardians, this.kinship);
        }
        this.listUi.showSnackbar(this.activity.getString(StringResources.tv_guardian_removed));
    }

    @Override
    public void onResponse(String response) {
        this.listUi.setLoading(false);
        // The response text is shown with a retry action that calls reloadGuardians through
        // ReloadTask.
        this.listUi.showRetrySnackbar(response, new ReloadTask(this));
    }

    @Override
    public boolean onRemoveRequested(View row, int position) {
        // A request made while another is pending is refused with a snackbar, and the false return
        // leaves its trash button in place.
        if (this.pendingPosition == -1) {
            this.pendingPosition = position;
            this.listUi.setView(row);
            this.listUi.showConfirmDialog(
                    this.activity.getString(StringResources.tv_warning),
                    this.activity.getString(StringResources.tv_remove_authorization),
                    new RemoveGuardianTask(this),
                    new ResetSelectionTask(this)
            );
            // Returning true tells RemoveClickListener to replace the trash button with a spinner.
            return true;
        } else {
            this.listUi.showSnackbar(this.activity.getString(StringResources.tv_error_oneGuardianEach));
            return false;
        }
    }

    @Override
    public void onError(String errorMessage) {
        this.listUi.showTrashButton();
        this.listUi.showSnackbar(errorMessage);
        // Clearing the index lets the user request another removal.
        this.pendingPosition = -1;
    }
}
