/*
 * Sends the change-user-info call through a VolleyConnection. The request uses the endpoint URL
 * from ServerConfig, three named parameters and the stored user token. The reply arrives in
 * ChangeInfoCallback, which reports back through the ChangeInfoListener set here.
 */
package app.ui.profile.network;

import android.app.Activity;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class ChangeUserInfoRequest {

    final Activity activity;
    /**
     * Null until setListener is called; until then, callbacks skip notifying anyone.
     */
    ChangeInfoListener listener;

    public ChangeUserInfoRequest(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ChangeInfoListener listener) {
        this.listener = listener;
    }

    public void sendChange(String currentPassword, String newPassword, String phone) {
        String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/user/changeUserInfo";

        // The two lists are parallel: the value at index i in params belongs to the name at index
        // i in paramNames, so additions must stay paired and in the same order.
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        params.add(currentPassword);
        paramNames.add("previousPassword");
        params.add(newPassword);
        paramNames.add("newPassword");
        params.add(phone);
        paramNames.add("phone");

        VolleyConnection volley = new VolleyConnection(activity);

        // Each call gets a new VolleyConnection, carrying the token from the current UserBeans and
        // a callback tied to this request.
        volley.setToken(AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getToken());
        volley.setListener(new ChangeInfoCallback(this));

        volley.get(url, params, paramNames);
    }

    public interface ChangeInfoListener {
        public void onResult(int returnID);

        void onConnectionError();
    }

}
