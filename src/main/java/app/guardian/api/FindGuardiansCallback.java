/*
 * Handles the server reply to a guardian lookup sent by GuardianService.findGuardians. The
 * response is parsed with Gson, and a return ID of 1 hands the guardian list to the listener's
 * onGuardians. Every other return ID, and every transport error, is reported through onResponse,
 * not onError, with the same connection-error text. Nothing is delivered when the service has no
 * listener set.
 */
package app.guardian.api;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetStudentGuardianJson;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class FindGuardiansCallback implements VolleyConnection.ConnectionCallback {
    final GuardianService service;

    FindGuardiansCallback(GuardianService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
    }

    @Override
    public void onSuccess(String response) {
        Logger.logVerbose(AppConstants.getAppName(), response);
        GetStudentGuardianJson json = new Gson().fromJson(response, GetStudentGuardianJson.class);
        Logger.logVerbose(AppConstants.getAppName(),
            "" + json.getInfoReturn().getReturnID() + " " + json.getInfoReturn().getReturnDescr()
        );

        // Only 1 counts as success. Any other return ID, positive or negative, produces the same
        // message.
        if (json.getInfoReturn().getReturnID() == 1) {
            if (service.listener != null) {
                service.listener.onGuardians(json.getInfo().getGuardians());
            }
        } else {
            if (service.listener != null) {
                service.listener.onResponse(
                    service.activity.getString(StringResources.tv_erro_conectar)
                );
            }
        }
    }

    @Override
    public void onError(int statusCode, VolleyError e) {
        // Status -3 first starts a login retry, then still falls through to report the connection
        // error.
        if (statusCode == -3) {
            new LoginManager(service.activity).onRetry();
        }

        if (service.listener != null) {
            service.listener.onResponse(
                service.activity.getString(StringResources.tv_erro_conectar)
            );
        }
    }
}
