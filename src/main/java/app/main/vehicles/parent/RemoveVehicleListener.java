/*
 * Handles the response of removeVehicleParent in the same way as the set-default listener, but
 * reports success through onVehicleRemoved and tags every error with type 3. The body is parsed
 * into GetDefaultJSON. ID 1 means the vehicle was removed, the invalid code leads to a login retry
 * plus a -9998 connection error, and any other ID is passed on with the remove-vehicle error text.
 * Errors from the connection itself always report -9998, and code -3 first triggers a login retry.
 * Every call to the controller's listener is skipped when no listener is set.
 */
package app.main.vehicles.parent;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

// Listener para remover veículo
class RemoveVehicleListener implements VolleyConnection.ConnectionCallback {
    /**
     * The controller is shared with the sibling listeners, and its activity is used for
     * LoginManager and for the error strings.
     */
    final VehicleParentController controller;

    RemoveVehicleListener(VehicleParentController controller){
        this.controller = controller;
    }

    @Override
    public void onSuccess(String s) {
        Logger.logVerbose(AppConstants.getAppName(), s);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GetDefaultJSON dados = gson.fromJson(s, GetDefaultJSON.class);
        Logger.logVerbose(AppConstants.getAppName(),dados.getInfoReturn().getReturnID() +" "+ dados.getInfoReturn().getReturnDescr());
        // Only return ID 1 counts as success; the invalid code and every other ID are errors.
        if (dados.getInfoReturn().getReturnID() == 1) {
            //UserInfo Modified
            if (controller.listener != null) {
                controller.listener.onVehicleRemoved();
            }
        } else if (dados.getInfoReturn().getReturnID() == AppConstants.getInvalidCode()) {
            // código inválido: aciona o LoginManager e avisa a falha de conexão
            LoginManager login = new LoginManager(controller.activity);
            // onRetry runs even when no listener is set, because only the onError report below is
            // guarded.
            login.onRetry();
            if (controller.listener != null) {
                int TYPE_ERROR = 3;
                controller.listener.onError(TYPE_ERROR,-9998, controller.activity.getString(StringResources.tv_erro_conectar));
            }
        } else {
            if (controller.listener != null) {
                int TYPE_ERROR = 3;
                // Example: return ID 7 produces onError(3, 7, remove-vehicle error text), so the
                // server's own ID reaches the screen.
                controller.listener.onError(TYPE_ERROR,dados.getInfoReturn().getReturnID(), controller.activity.getString(StringResources.main_user_info_remove_vehicle_error));
            }
        }
    }
    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
        if (controller.listener != null) {
            controller.listener.onRequestStart();
        }
    }
    @Override
    public void onError(int i, VolleyError volleyError) {
        // For code -3 the login retry runs first, and then the -9998 error is reported, as it is
        // for any other code.
        if(-3 == i) {
            LoginManager login = new LoginManager(controller.activity);
            login.onRetry();
        }
        if (controller.listener != null) {
            int TYPE_ERROR = 3;
            controller.listener.onError(TYPE_ERROR,-9998,controller.activity.getString(StringResources.tv_erro_conectar));
        }
    }
}
