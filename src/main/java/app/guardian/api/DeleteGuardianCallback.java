/*
 * Handles the server reply to an unlink-guardian request sent by GuardianService and turns the
 * outcome into a call on the service's listener. A response string is parsed with Gson and its
 * return ID picks between onDeleted and one of three error messages. A transport failure reports
 * the generic delete error. The listener and activity are read from the service when the reply
 * arrives, so whatever listener is set then is the one told, and nothing is delivered when it is
 * null.
 */
package app.guardian.api;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class DeleteGuardianCallback implements VolleyConnection.ConnectionCallback {
    final GuardianService service;

    DeleteGuardianCallback(GuardianService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
    }

    @Override
    public void onSuccess(String response) {
        Logger.logVerbose(AppConstants.getAppName(), response);
        // The parsed object and its info-return are used without null checks, so the response is
        // expected to carry that section.
        GetDefaultJSON json = new Gson().fromJson(response, GetDefaultJSON.class);
        Logger.logVerbose(AppConstants.getAppName(),
            "" + json.getInfoReturn().getReturnID() + " " + json.getInfoReturn().getReturnDescr()
        );

        // Return ID 1 counts as deleted, and -2 and -6 each map to their own message. Any other
        // value, for example 0, falls through to the generic delete error.
        if (json.getInfoReturn().getReturnID() == 1) {
            if (service.listener != null) {
                service.listener.onDeleted();
            }
        } else if (json.getInfoReturn().getReturnID() == -2) {
            if (service.listener != null) {
                service.listener.onError(
                    service.activity.getString(StringResources.tv_cant_remove_authorization)
                );
            }
        } else if (json.getInfoReturn().getReturnID() == -6) {
            if (service.listener != null) {
                service.listener.onError(
                    service.activity.getString(StringResources.tv_cant_remove_guardian)
                );
            }
        } else {
            if (service.listener != null) {
                service.listener.onError(
                    service.activity.getString(StringResources.tv_error_connectionGuardianDelete)
                );
            }
        }
    }

    @Override
    public void onError(int statusCode, VolleyError e) {
        // Status -3 also starts a login retry through LoginManager, but the listener is still sent
        // the error below either way.
        if (statusCode == -3) {
            new LoginManager(service.activity).onRetry();
        }

        if (service.listener != null) {
            service.listener.onError(
                service.activity.getString(StringResources.tv_error_connectionGuardianDelete)
            );
        }
    }
}
