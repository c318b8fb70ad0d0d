/*
 * Handles the outcome of the call-student request for LaneCallManager. A start notice becomes
 * onConnecting on the result listener. A response body goes to the manager's
 * handleCallStudentResponse, which parses it and reports the code. An error is logged by its code
 * and triggers a login retry when it is -3. It is then passed on.
 */
package app.lane.call;

import com.android.volley.VolleyError;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

class StudentCallListener implements VolleyConnection.ConnectionCallback {

    final LaneCallManager callManager;

    StudentCallListener(LaneCallManager callManager){
        this.callManager = callManager;
    }

    @Override
    public void onStart(){
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
        callManager.resultListener.onConnecting();
    }

    @Override
    public void onSuccess(String result) {
        Logger.logVerbose(AppConstants.getAppName(), result);
        callManager.handleCallStudentResponse(result);
    }
    @Override
    public void onError(int errorCode, VolleyError error) {
        // Codes -1 to -5 each get a log line naming the Volley error type; any other code logs
        // nothing here but is still reported below.
        if (errorCode == -1) {
            Logger.logVerbose(AppConstants.getAppName(), "VolleyConnection TimeoutError");
        } else if (errorCode == -2) {
            Logger.logVerbose(AppConstants.getAppName(), "VolleyConnection NoConnectionError");
        } else if (errorCode == -3) {
            Logger.logVerbose(AppConstants.getAppName(), "VolleyConnection AuthFailureError");
        } else if (errorCode == -4) {
            Logger.logVerbose(AppConstants.getAppName(), "VolleyConnection ServerError");
        } else if (errorCode == -5) {
            Logger.logVerbose(AppConstants.getAppName(), "VolleyConnection ParseError");
        }
        // auth failure: retry the login
        if (errorCode == -3) {
            LoginManager loginManager = new LoginManager(callManager.activity);
            loginManager.onRetry();
        }
        // Every error code reaches the listener with an empty message, after the retry has been
        // started for -3.
        callManager.resultListener.onError(errorCode, "");
    }
}
