/*
 * Turns the server's reply to a vehicle update into a single listener call on the owning
 * ChangeVehicleController. A transport error or an unreadable body becomes onError with code -9998
 * and the generic connection message. A readable body becomes onSuccess when its return ID is 1,
 * and otherwise onError with that return ID and the add-car error text. Each path checks the
 * controller's listener for null first, so an update submitted without a listener ends silently.
 */
package app.vehicle.parent.update;

import app.core.StringResources;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

class ChangeVehicleCallback implements VolleyConnection.ConnectionCallback {

    final ChangeVehicleController controller;

    ChangeVehicleCallback(final ChangeVehicleController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
    }

    @Override
    public void onSuccess(String result) {
        Logger.logVerbose(AppConstants.getAppName(), result);

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new PostProcessingEnabler())
                .create();

        // The reply is read as the shared default envelope; an unreadable reply is reported as a
        // connection error, otherwise only its return ID decides success or failure.
        GetDefaultJSON getDefaultJSON;
        try {
            getDefaultJSON = gson.fromJson(result, GetDefaultJSON.class);
        } catch (JsonParseException e) {
            getDefaultJSON = null;
        }
        // A body that yields no object or has no return block is reported the same way as a
        // connection failure.
        if (getDefaultJSON == null || getDefaultJSON.getInfoReturn() == null) {
            if (controller.listener != null) {
                controller.listener.onError(-9998, controller.activity.getString(StringResources.tv_erro_conectar));
            }
            return;
        }
        Logger.logVerbose(AppConstants.getAppName(), getDefaultJSON.getInfoReturn().getReturnID() + " " + getDefaultJSON.getInfoReturn().getReturnDescr());

        // Only return ID 1 means success; for example, a return ID of 0 reaches the listener as
        // error 0 with the add-car message.
        if (getDefaultJSON.getInfoReturn().getReturnID() == 1) {
            if (controller.listener != null) {
                controller.listener.onSuccess();
            }

        } else {
            if (controller.listener != null) {
                controller.listener.onError(
                        getDefaultJSON.getInfoReturn().getReturnID(),
                        controller.activity.getString(StringResources.main_user_info_add_vehicles_add_car_error));
            }

        }

    }

    @Override
    public void onError(int i, VolleyError volleyError) {

        // -3: the session is no longer authorized
        if (i == -3) {
            // Re-authentication is started here, but the update itself is not resent, and the
            // listener is still told about the failure below.
            final LoginManager loginManager = new LoginManager(controller.activity);
            loginManager.onRetry();
        }


        // Every transport error, -3 included, reaches the listener as -9998 with the generic
        // connection message; the Volley error itself is not passed on.
        if (controller.listener != null) {
            controller.listener.onError(-9998, controller.activity.getString(StringResources.tv_erro_conectar));
        }
    }
}
