/*
 * Handles the server reply to a cancel-notifications request that StudentNotifier sends for one
 * list row. A reply body is parsed with Gson into GetDefaultJSON, and its return ID decides which
 * listener method is called; a connection failure goes to onError instead. The row index given at
 * construction is passed back in every listener call, so the caller can update that row.
 */
package app.lanbero;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class CancelCallback implements VolleyConnection.ConnectionCallback {


    final StudentNotifier owner;
    /**
     * Row index, passed back unchanged to onCancelSuccess or onCancelError.
     */
    final int position;

    CancelCallback(StudentNotifier owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(String responses) {
        Logger.logVerbose(AppConstants.getAppName(), "Log Connection Success ");
        Logger.logVerbose(AppConstants.getAppName(), responses);
        GetDefaultJSON result = new Gson().fromJson(responses, GetDefaultJSON.class);
        Logger.logVerbose(AppConstants.getAppName(), result.getInfoReturn().getReturnID() + " " + result.getInfoReturn().getReturnDescr());
        // Return ID 0 means success; any other value, such as 5, goes to onCancelError as the
        // error code with an empty message.
        if (result.getInfoReturn().getReturnID() == 0) {
            // The listener is read when the reply arrives, so a listener set or cleared after the
            // request was sent still decides who is told.
            if (owner.listener != null) {
                owner.listener.onCancelSuccess(position);
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onCancelError("", result.getInfoReturn().getReturnID(), position);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int responseRC, VolleyError error) {
        Logger.logVerbose(AppConstants.getAppName(), "Log Connection Error Code = " + responseRC + " - " + error.getLocalizedMessage());
        // Code -3 also starts a LoginManager retry, and the listener is still told afterwards.
        if (responseRC == -3) {
            new LoginManager(owner.activity).onRetry();
        }

        if (owner.listener != null) {
            owner.listener.onCancelError(error.getMessage(), responseRC, position);
        }
    }
}
