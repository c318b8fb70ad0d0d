/*
 * Drives AddVehicleController as the vehicles page opens it, with a bundleInfo bundle holding the
 * colour list, the vehicle to edit or null, and isFirstVehicle. vehicles reads the signed-in
 * user's vehicles and colours from the backend on every call, so each check sees stored data. The
 * first test adds a vehicle and then edits another. The second shows that a short model, a short
 * plate or a missing colour each stops the form with its own snackbar.
 */
package com.galraria.fsf_library.Screens.UserInfo.Vehicles.AddVehicle.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Gson.GetVehiclesJson;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding and editing a vehicle with its colour, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddVehicleControllerTest extends SignedIn {

    /**
     * Queries the backend again on every call, with no caching, so later reads see the add and the
     * edit.
     */
    private GetVehiclesJson.Info vehicles() throws Exception {
        return new Gson().fromJson(call("v1/vehicles/getVehiclesParent", token()), GetVehiclesJson.class).getInfo();
    }

    /** Opens the form as the vehicles page does: add mode without a vehicle, edit mode with one. */
    private AddVehicleController open(int editRow) throws Exception {
        GetVehiclesJson.Info info = vehicles();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arrayVehiclesColors", info.getColors());
        // A negative editRow puts null under vehicleSelected, which opens the form in add mode.
        bundle.putParcelable("vehicleSelected", editRow < 0 ? null : info.getVehicle_parents().get(editRow));
        bundle.putBoolean("isFirstVehicle", false);
        Intent intent = new Intent(context, AddVehicleController.class).putExtra("bundleInfo", bundle);
        return Robolectric.buildActivity(AddVehicleController.class, intent).setup().get();
    }

    private static void fill(AddVehicleController a, String model, String plate, int colorRow) {
        ((EditText) a.findViewById(ViewIds.et_model)).setText(model);
        ((EditText) a.findViewById(ViewIds.et_plate)).setText(plate);
        if (colorRow >= 0) {
            GridView grid = a.findViewById(ViewIds.gridColors);
            // Clicks grid position colorRow with a null view, using the same number as the item
            // id.
            grid.performItemClick(null, colorRow, colorRow);
        }
        a.findViewById(ViewIds.bt_ok).performClick();
        // Gives the validation snackbar or the save request time to start before the caller
        // checks.
        idle(500);
    }

    @Test
    public void addsAndEditsAVehicle() throws Exception {
        AddVehicleController add = open(-1);
        // Colour row 3 is saved as color_id 4 with code #B71C1C, as the string below checks.
        fill(add, "Kwid", "QWE1R23", 3);
        waitFor(add::isFinishing);
        assertEquals(2, shadowOf(add).getResultCode());
        // The two vehicles already stored take indexes 0 and 1, so the new one is at index 2.
        VehiclesBeans added = vehicles().getVehicle_parents().get(2);
        assertEquals("Kwid QWE1R23 4 #B71C1C",
                added.getModel() + " " + added.getPlate() + " " + added.getColor_id() + " " + added.getColor_code());

        AddVehicleController edit = open(1);
        assertEquals("Onix", ((EditText) edit.findViewById(ViewIds.et_model)).getText().toString());
        // Passing -1 leaves the colour untouched, so the edit keeps the stored color_id 2 while
        // the model changes.
        fill(edit, "Onix Plus", "NRT4B56", -1);
        waitFor(edit::isFinishing);
        assertEquals("Onix Plus", vehicles().getVehicle_parents().get(1).getModel());
        assertEquals(2, vehicles().getVehicle_parents().get(1).getColor_id());
    }

    @Test
    public void checksModelPlateAndColour() throws Exception {
        AddVehicleController a = open(-1);
        // Each case breaks one rule, in order: a one-letter model, a six-character plate, then
        // valid text with no colour chosen.
        String[][] cases = {
                {"K", "QWE1R23", a.getString(StringResources.main_user_info_add_vehicles_carModel_error)},
                {"Kwid", "QWE1R2", a.getString(StringResources.main_user_info_add_vehicles_carPlate_error)},
                {"Kwid", "QWE1R23", a.getString(StringResources.main_user_info_add_vehicles_carColor_error)},
        };
        for (String[] c : cases) {
            fill(a, c[0], c[1], -1);
            assertEquals(c[2], snackbar(a.getWindow().getDecorView()));
            // the message goes before the next is shown: Material keeps a waiting one only weakly
            idle(3500);
        }
        // None of the refused submissions reached the backend, which still holds two vehicles.
        assertFalse(a.isFinishing());
        assertEquals(2, vehicles().getVehicle_parents().size());
    }
}
