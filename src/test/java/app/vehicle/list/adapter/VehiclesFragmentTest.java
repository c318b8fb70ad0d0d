/*
 * Runs the vehicles page of MainUserInfoActivity under Robolectric for the signed-in user that
 * SignedIn provides, using its inherited context, idle, waitFor, call and token helpers. open
 * starts the activity with the showVehicles and selectVehicles extras and finds the
 * VehiclesFragment among the child fragments of the frame container. It then waits for the
 * fragment's vehicles list, and tap clicks a button in a row built by the list's adapter. The
 * first test changes the default vehicle and deletes one. The second picks a vehicle and reads the
 * result the activity finishes with.
 */
package app.vehicle.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.banner.core.AppState;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.MainUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The vehicles page lists Maria's vehicles, makes one the default, deletes one, picks one. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesFragmentTest extends SignedIn {

    /**
     * Kept as a field so picksAVehicleForTheLane can read the finished activity's result code and
     * intent after open has returned only the fragment.
     */
    private MainUserInfoActivity activity;

    /**
     * The select flag travels as the selectVehicles extra: false gives the plain list, while true
     * makes a tap on btnSelect finish the activity with a result.
     */
    private VehiclesFragment open(boolean select) throws Exception {
        Intent intent = new Intent(context, MainUserInfoActivity.class)
                .putExtra("showVehicles", true).putExtra("selectVehicles", select);
        activity = Robolectric.buildActivity(MainUserInfoActivity.class, intent).setup().get();
        // Gives the activity time to attach its pages before the fragment tree is searched.
        // Searching earlier could find no VehiclesFragment and throw the AssertionError below.
        idle(400);
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(ViewIds.frame_container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof VehiclesFragment) {
                VehiclesFragment page = (VehiclesFragment) f;
                // The list arrives from the backend after the page is attached, so it is null
                // until then and every size or index check would fail.
                waitFor(() -> page.vehicles != null);
                return page;
            }
        }
        // Reached only when no child of the frame container is a VehiclesFragment.
        throw new AssertionError("no vehicles page");
    }

    /** Taps a button of a row as the list draws it. */
    private static void tap(VehiclesFragment page, int row, int button) {
        ListView list = page.getView().findViewById(ViewIds.lv_vehicles);
        // Passing null as the convert view makes the adapter inflate and bind a fresh row. The
        // click therefore runs the listener the adapter sets for that row and position, even if
        // the ListView has not been laid out.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
    }

    @Test
    public void listsMakesDefaultAndDeletes() throws Exception {
        VehiclesFragment page = open(false);
        assertEquals(2, page.vehicles.size());
        assertEquals("NRT4B56", page.vehicles.get(1).getPlate());

        // Row 1 is NRT4B56. Making it the default must clear the flag on row 0 and also update the
        // vehicle parent held in AppState.
        tap(page, 1, ViewIds.btnDefault);
        waitFor(() -> page.vehicles.get(1).getIs_default() == 1);
        assertEquals(0, page.vehicles.get(0).getIs_default());
        assertEquals("NRT4B56", AppState.getInstance().getUserBeans().getVehiclesParent().getPlate());

        // The trash button asks first: the latest dialog is the confirmation, and only its
        // positive button sends the delete, leaving one vehicle.
        tap(page, 0, ViewIds.btnTrash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> page.vehicles.size() == 1);
        assertEquals("Onix", page.vehicles.get(0).getModel());
    }

    @Test
    public void picksAVehicleForTheLane() throws Exception {
        VehiclesFragment page = open(true);

        tap(page, 1, ViewIds.btnSelect);
        waitFor(activity::isFinishing);

        // The pick comes back as result code 2 with the vehicle inside the bundleInfo bundle. The
        // backend query shows that the picked row was also stored as the default.
        assertEquals(2, shadowOf(activity).getResultCode());
        VehiclesBeans picked = shadowOf(activity).getResultIntent().getBundleExtra("bundleInfo").getParcelable("vehicleSelected");
        assertEquals("NRT4B56", picked.getPlate());
        assertEquals(1, call("v1/vehicles/getVehiclesParent", token()).getAsJsonObject("info")
                .getAsJsonArray("vehicle_parents").get(1).getAsJsonObject().get("is_default").getAsInt());
    }
}
