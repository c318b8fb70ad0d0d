/*
 * Sends a temporary authorization for one student, with a title and a text, and reports the result
 * through an optional callback. The request carries the stored user's token, and a RequestHandler
 * handles the reply using this object's activity and callback.
 */
package app.guardian.auth.request;

import android.app.Activity;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class TemporaryAuthRequest {

    final Activity activity;
    /**
     * Optional: RequestHandler checks it for null before each call.
     */
    TemporaryAuthCallback callback;

    public TemporaryAuthRequest(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(TemporaryAuthCallback callback) {
        this.callback = callback;
    }

    public void sendTemporaryAuthorization(String studentID, String title, String text) {

        // values and param are parallel lists, so the name at each index of param belongs to the
        // value at the same index of values, and additions must stay paired in order.
        ArrayList<String> values = new ArrayList<>();
        values.add(studentID);
        ArrayList<String> param = new ArrayList<>();
        param.add("studentID");

        values.add(title);
        param.add("title");

        values.add(text);
        param.add("text");

        String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/guardian/newTemporaryAuthorizarion";
        VolleyConnection connection = new VolleyConnection(activity);
        connection.setToken(AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getToken());
        connection.setConnectionCallback(new RequestHandler(this));
        connection.get(url, values, param);

    }

    public interface TemporaryAuthCallback {
        void onError();

        void onSuccess();
    }
}
