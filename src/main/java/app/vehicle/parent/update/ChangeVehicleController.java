/*
 * Sends an edit of one vehicle to the server and reports the outcome through a
 * ChangeVehicleListener. submitVehicleChange builds the request parameters and hands them to
 * VolleyConnection with the current user's token. ChangeVehicleCallback then parses the reply and
 * calls the listener, if one is set.
 */
package app.vehicle.parent.update;

import android.app.Activity;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class ChangeVehicleController {

    public interface ChangeVehicleListener {
        void onSuccess ();

        void onError(final int errorID, final String errorDescription);
    }

    /**
     * Package-visible so ChangeVehicleCallback can call it; set it before submitting, because the
     * callback reads it when the reply arrives.
     */
    ChangeVehicleListener listener;

    final Activity activity;

    public ChangeVehicleController (final Activity activity) {
        this.activity = activity;
    }

    public void setListener(ChangeVehicleListener listener) {
        this.listener = listener;
    }

    public void submitVehicleChange (final int vehicleParentID, final String vehicleModel, final String vehiclePlate, final int vehicleColorID, final boolean imDefault) {

        final String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/vehicles/changeVehiclesParentInfo";

        // Names and values are parallel lists matched by index, so each pair must be added
        // together and in the same order; isDefault is sent as 1 or 0.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        values.add("" + vehicleParentID);
        names.add ("vehicleParentID");

        values.add(vehicleModel);
        names.add ("vehicleModel");

        values.add(vehiclePlate);
        names.add ("vehiclePlate");

        values.add("" + vehicleColorID);
        names.add ("vehicleColorID");

        values.add(imDefault ? "1" : "0");
        names.add ("isDefault");

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppState.getInstance().getUserBeans().getToken());
        volleyConnection.setCallback(new ChangeVehicleCallback(this));
        volleyConnection.get(url, values, names);

    }

}
