/*
 * Handles the server's reply to a guardian photo upload. The reply is parsed with Gson, and a
 * return ID of 1 sets the cached user's photo status to 2 and broadcasts "UPDATE_GUARDIANS". Every
 * parsed return ID then goes to the uploader's callback, so callers tell success apart by that
 * value.
 */
package app.guardian.photo.upload;

import android.content.Intent;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class GuardianUploadListener implements VolleyConnection.ConnectionCallback {

    final PhotoUploader uploader;

    GuardianUploadListener(PhotoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(String result) {
        Logger.logVerbose(AppConstants.getAppName(), result);

        Gson gson = new Gson();

        GetDefaultJSON returnJson = gson.fromJson(result, GetDefaultJSON.class);

        Logger.logVerbose(AppConstants.getAppName(), returnJson.getInfoReturn().getReturnID() + " " +
                returnJson.getInfoReturn().getReturnDescr());

        if (returnJson.getInfoReturn().getReturnID() == 1) {
            AppState.getInstance().getOrLoadUserBeans(uploader.activity.getApplicationContext()).setStatusPhoto(2);
            Intent intent = new Intent("UPDATE_GUARDIANS");
            uploader.activity.sendBroadcast(intent);
        }

        uploader.callback.onResult(returnJson.getInfoReturn().getReturnID());
    }

    @Override
    public void onStart() {
        uploader.callback.onStart();
    }

    @Override
    public void onError(int result, VolleyError error) {
        // Error code -3 also calls LoginManager.onRetry; onError is reported to the callback in
        // every case, after that call.
        if (result == -3) {
            LoginManager controller = new LoginManager(uploader.activity);
            controller.onRetry();
        }
        uploader.callback.onError();
    }

}
