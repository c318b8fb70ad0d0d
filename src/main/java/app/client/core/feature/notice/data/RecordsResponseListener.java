/*
 * Turns the connection events of the notice-record request into calls on the requester's
 * RecordsCallback. onStart reports that the request has begun, and onError and unusable responses
 * report a connection error. A parsed response is dispatched on its return ID: 1 delivers the
 * records, the app's invalid code starts a login retry and reports an error, and any other ID
 * shows the error with retry wording. Each path checks the callback for null before using it.
 */
package app.client.core.feature.notice.data;

import app.core.StringResources;
import app.core.ui.LoginManager;
import app.banner.core.AppConstants;
import app.banner.core.Logger;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetExitRecordJson;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

class RecordsResponseListener implements VolleyConnection.ConnectionCallback {
    final RecordsRequester requester;


    RecordsResponseListener(RecordsRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");

        if (requester.callback != null) {
            requester.callback.onRequestStart();
        }
    }

    @Override
    public void onError(int statusCode, VolleyError error) {
        // A status code of -3 also starts a login retry before the error is shown; any other code
        // only shows the error.
        if (statusCode == -3)
            new LoginManager(requester.activity).onRetry();

        if (requester.callback != null) {
            requester.callback.showError(requester.activity.getString(StringResources.tv_erro_conectar));
        }
    }

    @Override
    public void onSuccess(String response) {
        Logger.logVerbose(AppConstants.getAppName(), response);
        // Gson is built with PostProcessingEnabler so the parsed beans get their post-processing
        // step; an empty, malformed or incomplete response shows the connection error instead.
        GetExitRecordJson json;
        try {
            json = new GsonBuilder()
                    .registerTypeAdapterFactory(new PostProcessingEnabler()).create()
                    .fromJson(response, GetExitRecordJson.class);
        } catch (JsonParseException e) {
            json = null;
        }
        // A return ID of 1 with no info would make the showRecords call below dereference null, so
        // such a response takes the error path. A response that lacks the return block entirely
        // takes it too.
        if (json == null || json.getInfoReturn() == null
                || (json.getInfoReturn().getReturnID() == 1 && json.getInfo() == null)) {
            if (requester.callback != null) {
                requester.callback.showError(requester.activity
                        .getString(StringResources.tv_erro_conectar));
            }
            return;
        }

        // Logged only for responses that passed the checks above, so the return ID and description
        // are known to be present.
        Logger.logVerbose(AppConstants.getAppName(), json.getInfoReturn().getReturnID() + " " +
                json.getInfoReturn().getReturnDescr());

        if (json.getInfoReturn().getReturnID() == 1) {
            if (requester.callback != null) {
                requester.callback.showRecords(json.getInfo().getRecords());
            }
        } else if (json.getInfoReturn().getReturnID() == AppConstants.getInvalidCode()) {
            // An invalid-code reply retries the login and still reports a connection error, so the
            // callback learns the request failed.
            new LoginManager(requester.activity).onRetry();
            if (requester.callback != null) {
                requester.callback.showError(requester.activity
                        .getString(StringResources.tv_erro_conectar));
            }

        } else if (requester.callback != null) {
            requester.callback.showError(requester.activity
                    .getString(StringResources.tv_erro_conectar_tentar_novamente));
        }
    }

}
