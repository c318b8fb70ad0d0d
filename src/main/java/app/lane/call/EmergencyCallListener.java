/*
 * Handles the outcome of the emergency-call request for LaneCallManager. A start notice becomes
 * onConnecting. A response body goes back to the manager for parsing. A connection error is passed
 * to the result listener with its code, after a login retry when the code is -3.
 */
package app.lane.call;

import com.android.volley.VolleyError;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

class EmergencyCallListener implements VolleyConnection.ConnectionCallback {

    final LaneCallManager callManager;

    EmergencyCallListener(LaneCallManager callManager){
        this.callManager = callManager;
    }
    @Override
    public void onSuccess(String result) {
        Logger.logVerbose(AppConstants.getAppName(), result);
        // handleEmergencyResponse reports the code from the parsed body.
        callManager.handleEmergencyResponse(result);
    }
    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
        // The manager's result listener is read without a null check, so setResultListener must
        // have run before the request starts.
        callManager.resultListener.onConnecting();
    }
    @Override
    public void onError(int errorCode, VolleyError error) {
        // auth failure: retry the login
        if (errorCode == -3) {
            LoginManager loginManager = new LoginManager(callManager.activity);
            loginManager.onRetry();
        }
        // This runs for every error code, including -3, so the screen learns of the failure even
        // while the login retry is under way.
        callManager.resultListener.onError(errorCode, "");
    }
}
