/*
 * Handles the reply to the student-list request. On success it parses the body with Gson into
 * GetStudentsNotification and hands the student list to onStudentsLoaded. On failure it logs the
 * failure, starts a LoginManager retry when the code is -3, and reports the message and code
 * through onStudentsError. No row position is kept, since the request covers the whole list.
 */
package app.lanbero;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.StudentApp.GetStudentsNotification;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class StudentsCallback implements VolleyConnection.ConnectionCallback {

    final StudentNotifier owner;

    StudentsCallback(StudentNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responses) {
        Logger.logVerbose(AppConstants.getAppName(), "Log Connection Success ");
        Logger.logVerbose(AppConstants.getAppName(), responses);
        GetStudentsNotification result = new Gson().fromJson(responses, GetStudentsNotification.class);

        if (owner.listener != null) {
            owner.listener.onStudentsLoaded(result.getInfo().getStudents());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(int responseRC, VolleyError error) {
        Logger.logVerbose(AppConstants.getAppName(), "Log Connection Error Code = " + responseRC + " - " + error.getLocalizedMessage());
        if (responseRC == -3) {
            new LoginManager(owner.activity).onRetry();
        }

        // Called after any retry has started, with the Volley error's message and the connection
        // code.
        if (owner.listener != null) {
            owner.listener.onStudentsError(error.getMessage(), responseRC);
        }
    }
}
