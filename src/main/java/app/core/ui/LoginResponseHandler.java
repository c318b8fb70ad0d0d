/*
 * Completes a login reply from sdkLogin. It parses the reply, publishes the user data to AppState
 * and saves the school code and URL so the next checkSchoolCode can skip the lookup. It then
 * flushes error logs when asked, refreshes geofence data and finally notifies the owner's
 * callback.
 */
package app.core.ui;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import com.solranor.fsfbase.util.StorageHelper;
import app.errorlog.ErrorLogSender;
import app.session.SessionController;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetLoginJson;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Handles the SDK login response: stores the user data and the school code and URL.
 */
class LoginResponseHandler implements VolleyConnection.ConnectionCallback {
    final LoginManager owner;

    LoginResponseHandler(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Logger.logVerbose(AppConstants.getAppName(), response);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        Gson gson = gsonBuilder.create();
        GetLoginJson gsonReturn = gson.fromJson(response, GetLoginJson.class);
        Logger.logVerbose(AppConstants.getAppName(), gsonReturn.getInfoReturn().getReturnID() + " " + gsonReturn.getInfoReturn().getReturnDescr());
        if (gsonReturn.getUserBeans() != null) {
            gsonReturn.getUserBeans().setWaitingArea(gsonReturn.getUserBeans().getWaitingArea());
        }
        // The parsed user data is stored even when null. The code and URL are saved whether or not
        // user data came back.
        AppState.getInstance().setUserBeans(owner.activity, gsonReturn.getUserBeans());
        StorageHelper fileSaver = new StorageHelper();
        fileSaver.putPreference(owner.activity, AppConstants.getPreferencesName(), "FSFSchoolCode", owner.schoolCode);
        fileSaver.putPreference(owner.activity, AppConstants.getPreferencesName(), "FSFSchoolURL", owner.schoolUrl);
        // Logs are sent when the server sets sendLogs to 1 or when SessionController.ensureSession
        // found no user. The static pending flag is cleared afterwards so later logins don't send
        // them on its account.
        if (gsonReturn.getUserBeans() != null &&
                (gsonReturn.getUserBeans().getSendLogs() == 1 || SessionController.isLoginPending())) {
            new ErrorLogSender(owner.activity).sendErrorLogs();
            SessionController.resetLoginFlag();
        }
        // This reads back from AppState rather than from the reply, so it runs only when the
        // stored user data is non-null.
        if (AppState.getInstance().getUserBeans() != null) {
            AppState.getInstance().getUserBeans().getTexts().checkEmptyText(owner.activity);
            GeofenceManager geofenceManager = new GeofenceManager(owner.activity.getApplicationContext());
            geofenceManager.saveLoginData(AppState.getInstance().getUserBeans());
        }
        if (owner.callback != null) {
            owner.callback.onLoginDone();
        }
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Connection Start!");
    }

    @Override
    public void onError(int id, VolleyError error) {
        // Request failures during login are reported as method 0x02, errorType 0x01.
        if (owner.callback != null) {
            owner.callback.onError(0x02, 0x01, error.getMessage());
        }
    }
}
