/*
 * Handles the reply to requestSchoolInfo. A return ID of 0 yields the school address, which
 * becomes the owner's schoolUrl and the ServerConfig base URL before the callback's onRetry runs
 * the actual login.
 */
package app.core.ui;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetSchoolJson;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

/**
 * Handles the school lookup response: stores the school URL and continues the login.
 */
class SchoolLookupHandler implements VolleyConnection.ConnectionCallback {
    final LoginManager owner;

    SchoolLookupHandler(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        GetSchoolJson gson = new Gson().fromJson(response, GetSchoolJson.class);
        // Without a callback nothing is stored, so the URL is only taken over when something will
        // continue the login.
        if (gson.getRetorno().getInfoRetorno().getIdRetorno() == 0) {
            if (owner.callback != null) {
                owner.schoolUrl = gson.getRetorno().getInformacao().getEndereco();
                ServerConfig.setBaseUrl(owner.schoolUrl);
                owner.callback.onRetry();
            }
        } else if (owner.callback != null) {
            // Any non-zero return ID is reported as method 0x01, errorType 0x01. Request failures
            // use errorType 0x02.
            owner.callback.onError(0x01, 0x01, "School Code Not found");
        }
    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Connection Start!");
    }

    @Override
    public void onError(int id, VolleyError error) {
        if (owner.callback != null) {
            owner.callback.onError(0x01, 0x02, error.getMessage());
        }
    }
}
