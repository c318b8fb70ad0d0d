/*
 * Receives the VolleyConnection outcome for a ChangeUserInfoRequest and forwards it to that
 * request's listener. A successful body is parsed with Gson into GetDefaultJSON, and only its
 * return ID is passed on. Any error is reported as a connection error; error type -3 first starts
 * a LoginManager retry.
 */
package app.ui.profile.network;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class ChangeInfoCallback implements VolleyConnection.ConnectionCallback {

    /**
     * Package-private access lets this callback read the request's listener and activity directly.
     */
    final ChangeUserInfoRequest presenter;

    ChangeInfoCallback(ChangeUserInfoRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        Logger.logVerbose(AppConstants.getAppName(), response);

        Gson gson = new Gson();
        GetDefaultJSON results = gson.fromJson(response, GetDefaultJSON.class);

        Logger.logVerbose(AppConstants.getAppName(), results.getInfoReturn().getReturnID() + " " + results.getInfoReturn().getReturnDescr());

        // The listener is checked on every callback because setListener may never have been
        // called.
        if (presenter.listener != null) {
            presenter.listener.onResult(results.getInfoReturn().getReturnID());
        }
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
    }

    @Override
    public void onError(int errorType, VolleyError error) {
        // Error type -3 additionally triggers a LoginManager retry; the listener is still told of
        // the connection error afterwards.
        if (errorType == -3) {
            LoginManager loginManager = new LoginManager(presenter.activity);
            loginManager.onRetry();
        }

        if(presenter.listener != null) {
            presenter.listener.onConnectionError();
        }
    }

}
