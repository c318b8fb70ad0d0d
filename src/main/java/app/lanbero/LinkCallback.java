/*
 * Handles the server reply to a generate-link request for one list row. A reply body is parsed
 * with Gson into GetLinkStudentApp; a return ID of 0 delivers the link from its info part, and any
 * other ID is reported as an error. Connection failures arrive in onError. Every listener call
 * carries the row index given at construction.
 */
package app.lanbero;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.StudentApp.GetLinkStudentApp;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class LinkCallback implements VolleyConnection.ConnectionCallback {

    final StudentNotifier owner;
    /**
     * Row index, passed back unchanged to onLinkSuccess or onLinkError.
     */
    final int position;

    LinkCallback(StudentNotifier owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(String responses) {
        Logger.logVerbose(AppConstants.getAppName(), "Log Connection Success ");
        Logger.logVerbose(AppConstants.getAppName(), responses);
        GetLinkStudentApp result = new Gson().fromJson(responses, GetLinkStudentApp.class);
        Logger.logVerbose(AppConstants.getAppName(), result.getInfoReturn().getReturnID() + " " + result.getInfoReturn().getReturnDescr());

        // Only return ID 0 yields a link; any other ID, such as 2, goes to onLinkError as the code
        // with an empty message, and the link is not read.
        if (result.getInfoReturn().getReturnID() == 0) {
            if (owner.listener != null) {
                owner.listener.onLinkSuccess(position, result.getInfo().getLink());
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onLinkError("", result.getInfoReturn().getReturnID(), position);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int responseRC, VolleyError error) {
        Logger.logVerbose(AppConstants.getAppName(), "Log Connection Error Code = " + responseRC + " - " + error.getLocalizedMessage());
        // Code -3 also starts a LoginManager retry before the listener hears of the failure.
        if (responseRC == -3) {
            new LoginManager(owner.activity).onRetry();
        }

        if (owner.listener != null) {
            owner.listener.onLinkError(error.getMessage(), responseRC, position);
        }
    }
}
