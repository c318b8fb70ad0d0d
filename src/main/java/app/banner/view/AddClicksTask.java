/*
 * Reports one banner click to the server with a GET to the addClicks endpoint. The request is
 * signed with the token of the user held in AppState and its outcome goes to an AddClicksListener.
 */
package app.banner.view;

import android.content.Context;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

class AddClicksTask {

    private final Context context;

    public AddClicksTask(Context context) {

        this.context = context;

    }

    // Add click to server
    public void sendClick() {

        // Mounts the Url
        String urlRequest = ServerConfig.getBaseUrl(context) + "v1/banner/addClicks";

        // Creates Connection
        VolleyConnection volleyConnection = new VolleyConnection(context);

        // Sets the Token
        volleyConnection.setToken(AppState.getInstance().getUserBeans().getToken());

        // Set the Callbackers
        volleyConnection.setCallback(new AddClicksListener(this));
        // Empty value and name lists send the request with no query parameters.
        volleyConnection.get(urlRequest, new ArrayList<>(), new ArrayList<>());

    }

}
