/*
 * Handles the server reply to an error-log upload for one ErrorLogSender, reading that sender's
 * listener and activity fields. A successful reply is parsed with Gson as GetDefaultJSON, and its
 * return ID is logged and passed to the listener. A failure notifies the listener, first starting
 * a LoginManager retry on the sender's activity when the error code is -3.
 */
package app.errorlog;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class ErrorLogResponseHandler implements VolleyConnection.ConnectionCallback {
    final ErrorLogSender sender;

    ErrorLogResponseHandler(ErrorLogSender sender) {
        this.sender = sender;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {

        Logger.logVerbose(AppConstants.getAppName(),result);

        Gson mGson = new Gson();
        GetDefaultJSON mJson = mGson.fromJson(result, GetDefaultJSON.class);
        Logger.logVerbose(AppConstants.getAppName(), mJson.getInfoReturn().getReturnID() + " " + mJson.getInfoReturn().getReturnDescr());

        // The listener is read when the reply arrives, not when the request starts, so one set
        // after sendErrorLogs but before the reply still gets the result; while it is null the
        // result is only logged.
        if (sender.listener !=null) {
            sender.listener.onSuccess(mJson.getInfoReturn().getReturnID());
        }

    }

    @Override
    public void onError(int code, VolleyError mError) {
        if (code ==-3) {
            LoginManager mLoginUpdate = new LoginManager(sender.activity);
            mLoginUpdate.onRetry();
        }
        if (sender.listener !=null) {
            sender.listener.onFailure();
        }

    }
}
