/*
 * Builds and posts the user-account requests and turns their replies into LoginCallback calls.
 * These cover password, token and fingerprint-token login, forgotten password, the password check
 * and logoff. Each request method fills two parallel lists, values and their field names, where
 * position i of one pairs with position i of the other, so the add calls must stay in step.
 * sendRequest records the last lists and endpoint for retryLogin and attaches a LoginListener,
 * which calls back into handleLogin or handleForgotPassword depending on the forgetPassword flag.
 * setCallback must be called before any reply arrives, since the handlers and listeners call the
 * callback without a null check.
 */
package com.solranor.fsfbase.connection;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solranor.fsfbase.AnalyticsManager;
import com.solranor.fsfbase.beans.GetForgetPasswordJson;
import com.solranor.fsfbase.beans.GetLoginJson;
import com.solranor.fsfbase.beans.PostProcessingEnabler;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;
import java.util.Locale;

public class LoginManager {

    /**
     * Read by the handlers and listeners on every reply and error with no null check, so it must
     * be set before a request is made.
     */
    LoginCallback callback;
    /**
     * Set just before each send; LoginListener reads it when the reply arrives to pick the
     * handler.
     */
    boolean forgetPassword;
    /**
     * Last values and names passed through sendRequest, kept so retryLogin can send them again;
     * they start empty, as does endpoint.
     */
    ArrayList<String> params = new ArrayList<>();
    ArrayList<String> paramNames = new ArrayList<>();
    String endpoint = "";
    private Context context;

    public LoginManager(Context context) {
        this.context = context;
    }

    /**
     * Parses with plain Gson and expects an infoReturn object in the body. It stores the whole
     * parsed reply in the session, then passes its code and description to the callback.
     */
    final void handleForgotPassword(String response) {
        Gson gson = new Gson();
        GetForgetPasswordJson forgetPasswordJson = gson.fromJson(response,
            GetForgetPasswordJson.class);
        Log.v(AppConstants.getLogTag(), forgetPasswordJson.getInfoReturn()
            .getReturnID() + " " + forgetPasswordJson.getInfoReturn()
            .getReturnDescr());
        AppSession.getInstance()
            .setForgetPasswordJson(forgetPasswordJson);
        callback.onForgotPassword(forgetPasswordJson.getInfoReturn()
            .getReturnID(), forgetPasswordJson.getInfoReturn()
            .getReturnDescr());
    }

    final void handleLogin(String response) {
        // Unlike the forgot-password path, this Gson has the PostProcessingEnabler factory
        // registered, so the login reply is parsed through it.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler())
            .create();
        GetLoginJson loginJson = gson.fromJson(response, GetLoginJson.class);
        Log.v(AppConstants.getLogTag(), loginJson.getInfoReturn()
            .getReturnID() + " " + loginJson.getInfoReturn()
            .getReturnDescr());
        // User-specific steps run only when the reply carries a user; the analytics event is sent
        // with that user's ID.
        if (loginJson.getUserBeans() != null) {
            loginJson.getUserBeans()
                .setWaitingArea(loginJson.getUserBeans()
                    .getWaitingArea());
            AnalyticsManager.getInstance()
                .sendEvent(loginJson.getUserBeans()
                    .getUserID());
        }
        // Runs whether or not a user was returned, so the session receives the parsed value,
        // possibly null, on every login reply.
        AppSession.getInstance()
            .setUser(context, loginJson.getUserBeans());
        callback.onLogin(loginJson.getInfoReturn()
            .getReturnID(), loginJson.getInfoReturn()
            .getReturnDescr());
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the fingerprint token with tpTokenFP fixed at 1, unlike loginWithToken, which sends 2
     * or 0.
     */
    public void loginWithFingerprintToken(String token) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        params.add(token);
        paramNames.add("tokenLogin");

        params.add("1");
        paramNames.add("tpTokenFP");

        params.add(AppSession.getInstance()
            .getGcmToken());
        Log.v(AppConstants.getLogTag(), "TOKEN = " + AppSession.getInstance()
            .getGcmToken());
        paramNames.add("gcm");

        params.add(Locale.getDefault()
            .toString());
        paramNames.add("locale");

        params.add("0");
        paramNames.add("deviceType");

        AnalyticsManager.getInstance()
            .logEvent(context, "login_token_fingerprint", "uiAction", "Token");
        // Cleared before sending so the reply is routed to handleLogin.
        forgetPassword = false;
        sendRequest(params, paramNames, "v1/user/login");
    }

    public void forgotPassword(String login) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        params.add(login);
        paramNames.add("email");

        AnalyticsManager.getInstance()
            .logEvent(context, "forget_password", "uiAction", "");

        // Set so LoginListener routes the reply to handleForgotPassword instead of handleLogin.
        forgetPassword = true;
        sendRequest(params, paramNames, "v1/user/forgetPassword");
    }

    public void loginWithToken(String token, boolean mFingerPrintUsed) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        params.add(token);
        paramNames.add("tokenLogin");

        // For example, mFingerPrintUsed true sends tpTokenFP 2 and false sends 0.
        if (mFingerPrintUsed) {
            params.add("2");
        } else {
            params.add("0");
        }
        paramNames.add("tpTokenFP");

        params.add(AppSession.getInstance()
            .getGcmToken());
        Log.v(AppConstants.getLogTag(), "TOKEN = " + AppSession.getInstance()
            .getGcmToken());
        paramNames.add("gcm");

        params.add(Locale.getDefault()
            .toString());
        paramNames.add("locale");

        params.add("0");
        paramNames.add("deviceType");

        AnalyticsManager.getInstance()
            .logEvent(context, "login_token", "uiAction", "Token");
        forgetPassword = false;
        sendRequest(params, paramNames, "v1/user/login");
    }

    /**
     * Resends the lists and endpoint from the last sendRequest call and leaves forgetPassword as
     * it stands, so the reply is routed as for that send. Before any send, it posts empty lists to
     * the bare server URL, because endpoint starts empty.
     */
    public void retryLogin() {
        sendRequest(this.params, this.paramNames, this.endpoint);
    }

    public void loginWithPassword(String email, String password, boolean mFingerPrintUsed,
                                  boolean loginByCode) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        params.add(email);
        paramNames.add("email");
        params.add(password);
        paramNames.add("password");
        params.add(AppSession.getInstance()
            .getGcmToken());
        Log.v(AppConstants.getLogTag(), "TOKEN = " + AppSession.getInstance()
            .getGcmToken());
        paramNames.add("gcm");
        if (mFingerPrintUsed) {
            params.add("2");
        } else {
            params.add("0");
        }
        paramNames.add("tpTokenFP");

        params.add(Locale.getDefault()
            .toString());
        paramNames.add("locale");

        params.add("0");
        paramNames.add("deviceType");

        // Only the password login sends loginByCode, as 1 or 0.
        if (loginByCode) {
            params.add("1");
        } else {
            params.add("0");
        }
        paramNames.add("loginByCode");

        AnalyticsManager.getInstance()
            .logEvent(context, "login_password", "uiAction", "");
        forgetPassword = false;
        sendRequest(params, paramNames, "v1/user/login");
    }

    /**
     * email must not be null. A non-empty email is sent and phone ignored; otherwise only phone is
     * sent. The reply goes to PasswordCheckListener instead of through sendRequest, so this
     * request is neither stored for retryLogin nor changes forgetPassword.
     */
    public void checkUserHasPassword(String email, String phone) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        if (!email.equals("")) {
            params.add(email);
            paramNames.add("email");
            AnalyticsManager.getInstance()
                .logEvent(context, "User_has_password_phone", "uiAction", "");
        } else {
            params.add(phone);
            paramNames.add("phone");
            AnalyticsManager.getInstance()
                .logEvent(context, "User_has_password_email", "uiAction", "");
        }

        String sURL = ServerUrl.getServerUrl(context) + "v1/user/userHasPassword";
        Log.v(AppConstants.getLogTag(), "URL = " + sURL);

        VolleyConnection conn = new VolleyConnection(context);
        conn.setListener(new PasswordCheckListener(this));
        conn.post(sURL, params, paramNames);
    }

    /**
     * Keeps references to the given lists, so retryLogin reuses the same objects; each public
     * caller builds fresh lists for every request.
     */
    private void sendRequest(ArrayList<String> params, ArrayList<String> paramNames,
                             String endPoint) {
        this.params = params;
        this.paramNames = paramNames;
        this.endpoint = endPoint;
        String sURL = ServerUrl.getServerUrl(context) + endPoint;
        Log.v(AppConstants.getLogTag(), "URL = " + sURL);
        VolleyConnection conn = new VolleyConnection(context);
        // Each request gets a new connection and listener; the listener holds this manager to
        // reach the flag and the callback.
        conn.setListener(new LoginListener(this));
        conn.post(sURL, params, paramNames);
    }

    /**
     * Requires a logged-in user in the session, whose token authenticates the call. No fields are
     * sent, and LogoffListener only logs the reply, with no callback call.
     */
    public void logoff() {
        String sURL = ServerUrl.getServerUrl(context) + "v1/user/doLogoff";

        VolleyConnection conn = new VolleyConnection(context);
        conn.setToken(AppSession.getInstance()
            .getUser()
            .getToken());
        conn.setListener(new LogoffListener(this));
        conn.post(sURL, new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Called from the listeners: onLogin and onForgotPassword for parsed replies,
     * onUserHasPassword for the password check, and the two error methods when a request fails.
     */
    public interface LoginCallback {
        void onLogin(int code, String msg);

        void onUserHasPassword(int code, String msg);

        void onForgotPassword(int code, String msg);

        void onUserHasPasswordError(int code, String msg);

        void onError(int code, String msg);
    }
}
