/*
 * Turns the response of the set-default-vehicle request sent by
 * VehicleParentController.setDefaultVehicle into calls on the controller's VehicleParentCallback.
 * onStart reports that the request has begun. onSuccess parses the body with Gson into
 * GetDefaultJSON and branches on its return ID. onError handles failures reported by the
 * connection itself. Each listener call checks for null first, because the controller's listener
 * field is only filled by setListener. Every error reported here carries type 2, so the callback
 * can tell these errors apart from load errors (type 1) and remove errors (type 3).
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

// Listener para set Default veículo
class DefaultVehicleListener implements VolleyConnection.ConnectionCallback {
    /**
     * The listener and activity fields are read when the callback fires, not when the request is
     * sent, so a listener set after sending still gets the result.
     */
    final VehicleParentController controller;

    DefaultVehicleListener(VehicleParentController controller){
        this.controller = controller;
    }

    @Override
    public void onSuccess(String s) {
        Logger.logVerbose(AppConstants.getAppName(), s);
        // A new Gson with the PostProcessingEnabler factory is built for each response, with the
        // same setup as the sibling listeners.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GetDefaultJSON dados = gson.fromJson(s, GetDefaultJSON.class);
        Logger.logVerbose(AppConstants.getAppName(),dados.getInfoReturn().getReturnID() +" "+ dados.getInfoReturn().getReturnDescr());
        // Return ID 1 is the only success value. The invalid code is tested next, and any other ID
        // goes to the generic error branch, which passes the server's ID through as the error
        // code.
        if (dados.getInfoReturn().getReturnID() == 1) {
            //UserInfo Modified
            if (controller.listener != null) {
                controller.listener.onDefaultVehicleSet();
            }
        } else if (dados.getInfoReturn().getReturnID() == AppConstants.getInvalidCode()) {
            // código inválido: aciona o LoginManager e avisa a falha de conexão
            LoginManager login = new LoginManager(controller.activity);
            // The invalid code calls LoginManager.onRetry and then reports the fixed code -9998
            // with the connection error text, not the server's ID.
            login.onRetry();
            if (controller.listener != null) {
                final int TYPE_ERROR = 2;
                controller.listener.onError(TYPE_ERROR,-9998, controller.activity.getString(StringResources.tv_erro_conectar));
            }
        } else {
            if (controller.listener != null) {
                final int TYPE_ERROR = 2;
                // Example: a response with return ID 5 arrives here and produces onError(2, 5,
                // set-default-vehicle error text).
                controller.listener.onError(TYPE_ERROR,dados.getInfoReturn().getReturnID(), controller.activity.getString(StringResources.main_user_info_set_default_vehicle_error));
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
        // Connection error code -3 also calls LoginManager.onRetry. Every code, including -3, then
        // reports -9998 with the connection error text.
        if(-3 == i) {
            LoginManager login = new LoginManager(controller.activity);
            login.onRetry();
        }
        if (controller.listener != null) {
            int TYPE_ERROR = 2;
            controller.listener.onError(TYPE_ERROR,-9998,controller.activity.getString(StringResources.tv_erro_conectar));
        }
    }
}
