/*
 * Receives the result of the temporary-authorization request sent by TemporaryAuthRequest and
 * turns it into one success or error call on the owner's callback. Gson parses the response body,
 * and its return ID decides the outcome. Transport errors go straight to onError, and code -3 also
 * starts a LoginManager retry on the owner's activity. The callback is read from the owner when
 * each result arrives and may be null, in which case the result is only logged.
 */
package app.guardian.auth.request;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class RequestHandler implements VolleyConnection.ConnectionCallback {


    final TemporaryAuthRequest owner;

    RequestHandler(TemporaryAuthRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Logger.logVerbose(AppConstants.getAppName(), response);
        try {
            GetDefaultJSON object = new Gson().fromJson(response, GetDefaultJSON.class);
            Logger.logVerbose(AppConstants.getAppName(), object.getInfoReturn().getReturnID() + " " + object.getInfoReturn().getReturnDescr());
            // Only a return ID of exactly 1 counts as success, so 0 and 2 both go to onError.
            if (object.getInfoReturn().getReturnID() == 1) {
                // Sucesso!
                if (owner.callback != null) {
                    owner.callback.onSuccess();
                }
            } else {
                if (owner.callback != null) {
                    owner.callback.onError();
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or reading the return info, such as a missing
            // infoReturn, is treated like a failed request.
            e.printStackTrace();
            if (owner.callback != null) {
                owner.callback.onError();
            }
        }
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
    }

    @Override
    public void onError(int codeError, VolleyError error) {
        // Code -3 gets the extra LoginManager retry, and the callback's onError still runs after
        // it.
        if (codeError == -3) {
            LoginManager loginManager = new LoginManager(owner.activity);
            loginManager.onRetry();
        }

        if (owner.callback != null) {
            owner.callback.onError();
        }

    }
}
