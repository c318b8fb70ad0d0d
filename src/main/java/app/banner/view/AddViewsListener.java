/*
 * Volley callback for the banner view request: it logs the start and the server's reply under the
 * app's tag, and it ignores errors.
 */
package app.banner.view;

import com.android.volley.VolleyError;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

class AddViewsListener implements VolleyConnection.ConnectionCallback {

    final AddViewsTask task;

    AddViewsListener(AddViewsTask task) {
        this.task = task;
    }

    /**
     * The reply body is logged as is; nothing is parsed.
     */
    @Override
    public void onSuccess(String returnedData) {

        // Log the Value
        Logger.logVerbose(AppConstants.getAppName(), returnedData);

    }

    @Override
    public void onStart() {

        // Start Connection
        Logger.logVerbose(AppConstants.getAppName(), "Starting Connection!");

    }

    @Override
    public void onError(int errorCode, VolleyError volleyError) {

    }
}
