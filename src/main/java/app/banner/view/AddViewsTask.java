/*
 * Reports one banner view to the server with a GET to the addViews endpoint. The request is signed
 * with the token of the user held in AppState and its outcome goes to an AddViewsListener.
 */
package app.banner.view;

import android.content.Context;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

class AddViewsTask {

    private final Context context;

    public AddViewsTask(Context context) {

        this.context = context;

    }

    // Add view to server
    public void sendView() {

        // Mounts the Url
        String urlRequest = ServerConfig.getBaseUrl(context) + "v1/banner/addViews";

        // Creates Connection
        VolleyConnection volleyConnection = new VolleyConnection(context);

        // Sets the Token
        volleyConnection.setToken(AppState.getInstance().getUserBeans().getToken());

        // Set the Callbackers
        volleyConnection.setCallback(new AddViewsListener(this));
        // Empty value and name lists send the request with no query parameters.
        volleyConnection.get(urlRequest, new ArrayList<>(), new ArrayList<>());

    }

}
