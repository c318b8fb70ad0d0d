/*
 * Turns the server's reply to an add-guardian request into a call on the helper's listener.
 * onSuccess parses the body with Gson and maps the return ID either to listener.onSuccess or to
 * listener.onError with a localized message from the helper's activity. onError handles connection
 * failures. Errors carry code -99, except an exception inside onSuccess, which reports -98. The
 * listener is read from the helper when the reply arrives, so whichever listener is set at that
 * moment receives it, and a null listener drops the result.
 */
package authorization.guardian.request;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

class AddGuardianCallback implements VolleyConnection.ConnectionCallback {
    /**
     * Shared with the helper that started the request; supplies both the listener and the activity
     * used to resolve message strings.
     */
    final GuardianRequestHelper helper;

    AddGuardianCallback(final GuardianRequestHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String msg) {
        Logger.logVerbose(AppConstants.getAppName(), msg);

        try {
            // A body Gson cannot parse throws here and is reported through the catch below with
            // code -98 instead of -99.
            GetDefaultJSON jsonGet = (new Gson()).fromJson(msg, GetDefaultJSON.class);
            Logger.logVerbose(AppConstants.getAppName(), jsonGet.getInfoReturn().getReturnID() + " " + jsonGet.getInfoReturn().getReturnDescr());
            // Both -99 and -1 give the generic retry message, as does any return ID no branch names;
            // -4 and -5 share one message too.
            if (jsonGet.getInfoReturn().getReturnID() == -99 || jsonGet.getInfoReturn().getReturnID() == -1) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_unknown_error_tryagain));
            } else if ((jsonGet.getInfoReturn().getReturnID() == -7)) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_cant_grant_authorization));

            } else if (jsonGet.getInfoReturn().getReturnID() == -8) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_guardians_no_exceed));

            } else if (jsonGet.getInfoReturn().getReturnID() == 1) {
                if (helper.listener != null)
                    helper.listener.onSuccess();

            } else if (jsonGet.getInfoReturn().getReturnID() == -2) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_user_not_found));

            } else if (jsonGet.getInfoReturn().getReturnID() == -5) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_guardian_without_student));

            } else if (jsonGet.getInfoReturn().getReturnID() == -4) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_guardian_without_student));

            } else if (jsonGet.getInfoReturn().getReturnID() == -3) {
                if (helper.listener != null)
                    helper.listener.onError(-99, helper.activity.getString(StringResources.tv_guardian_already_student));

            } else if (helper.listener != null) {
                helper.listener.onError(-99, helper.activity.getString(StringResources.tv_unknown_error_tryagain));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (helper.listener != null)
                helper.listener.onError(-98, helper.activity.getString(StringResources.tv_unknown_error_tryagain));

        }

    }

    @Override
    public void onStart() {
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");
    }

    @Override
    public void onError(int errorId, VolleyError volleyError) {
        // For connection error -3 a login retry is started before the user is told; the listener
        // below is still notified.
        if (errorId == -3) {
            final LoginManager login = new LoginManager(helper.activity);
            login.onRetry();
        }

        // Every connection failure gives the listener the same message with code -99, whatever
        // errorId was.
        if (helper.listener != null) {
            helper.listener.onError(-99, helper.activity.getString(StringResources.tv_erro_conectar_tentar_novamente));
        }
    }
}
