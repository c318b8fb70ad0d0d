/*
 * Handles the response of loadVehicleParents. The body is parsed into GetVehiclesJson. On return
 * ID 1, the vehicle parents and colors from its info section are passed to onVehicleParentsLoaded.
 * Every other outcome becomes an onError call with type 1. Both the invalid return code and
 * connection error -3 call LoginManager.onRetry before the error is reported. Every call to the
 * controller's listener is skipped when no listener is set.
 */
package app.main.vehicles.parent;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetVehiclesJson;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

// Listener para pegar todos os veículos
class VehiclesParentListener implements VolleyConnection.ConnectionCallback {
    final VehicleParentController controller;

    VehiclesParentListener(VehicleParentController controller){
        this.controller = controller;
    }

    @Override
    public void onSuccess(String s) {
        Logger.logVerbose(AppConstants.getAppName(), s);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        // Unlike GetDefaultJSON, this type carries an info section that holds the vehicle_parents
        // and colors lists.
        GetVehiclesJson dados = gson.fromJson(s, GetVehiclesJson.class);
        Logger.logVerbose(AppConstants.getAppName(),dados.getInfoReturn().getReturnID() +" "+ dados.getInfoReturn().getReturnDescr());
        if (dados.getInfoReturn().getReturnID() == 1) {
            //Vehicle ok
            if (controller.listener != null) {
                // Vehicles and colors come from the same response's info section and are passed in
                // that order.
                controller.listener.onVehicleParentsLoaded(dados.getInfo().getVehicle_parents(),dados.getInfo().getColors());
            }
        } else if (dados.getInfoReturn().getReturnID() == AppConstants.getInvalidCode()) {
            // código inválido: aciona o LoginManager e avisa a falha de conexão
            LoginManager login = new LoginManager(controller.activity);
            // The login retry runs whether or not a listener is set; only the error report depends
            // on the listener.
            login.onRetry();
            if (controller.listener != null) {
                int TYPE_ERROR = 1;
                controller.listener.onError(TYPE_ERROR,-9998, controller.activity.getString(StringResources.tv_erro_conectar));
            }
        } else {
            if (controller.listener != null) {
                int TYPE_ERROR = 1;
                // Unlike the other listeners, this generic failure uses the retry text
                // tv_erro_conectar_tentar_novamente. For example, return ID 4 produces onError(1,
                // 4, that text).
                controller.listener.onError(TYPE_ERROR,dados.getInfoReturn().getReturnID(), controller.activity.getString(StringResources.tv_erro_conectar_tentar_novamente));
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
        // Code -3 from the connection adds a LoginManager.onRetry call, and the -9998 report
        // follows for every code.
        if(-3 == i) {
            LoginManager login = new LoginManager(controller.activity);
            login.onRetry();
        }
        if (controller.listener != null) {
            int TYPE_ERROR = 1;
            controller.listener.onError(TYPE_ERROR,-9998,controller.activity.getString(StringResources.tv_erro_conectar));
        }
    }
}
