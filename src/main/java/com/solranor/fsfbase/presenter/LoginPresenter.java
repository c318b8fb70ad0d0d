/*
 * Drives the login screen. processIntent reads the stored token and any deep link, fills
 * AppSession and chooses a token or fingerprint login, and checkLoginState decides what to do when
 * the screen comes back. Results from LoginManager and the session controller are passed on to the
 * LoginListener. State is kept in text files through StorageHelper, and the token and user ID
 * files are blanked on failed logins and session resets. processIntent must run first because it
 * creates the fingerprint manager on newer Android versions, and setListener must be called before
 * any callback arrives.
 */
package com.solranor.fsfbase.presenter;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.solranor.applink.AppLinkApplication;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.StorageHelper;

import java.util.List;

public class LoginPresenter implements com.solranor.fsfbase.connection.LoginManager.LoginCallback, app.session.SessionListener{

    /**
     * Static so that SchoolListPresenter can set it when the school list is closed with Back;
     * checkLoginState reads it once and clears it.
     */
    public static boolean pendingLogin = false;
    /**
     * Set by processIntent when a deep link names a school other than the stored one, and cleared
     * only by resetSchoolChanged.
     */
    private boolean schoolChanged = false;
    Activity activity;
    com.solranor.fsfbase.connection.LoginManager loginApi;
    /**
     * Created only in processIntent and only above Lollipop MR1, so it stays null on older
     * versions and every use sits behind a version check.
     */
    com.solranor.fsfbase.util.FingerprintAuthManager fingerprint;
    StorageHelper preferences;
    /**
     * Login token taken from the token file or from a deep link; an empty string means no token
     * login is started.
     */
    String token;
    /**
     * Callbacks are passed to this without a null check, so it must be set through setListener
     * before any login or session call returns.
     */
    LoginListener listener;

    public interface LoginListener {
        void onSessionLoginError(int est, int error, String url);
        void onSessionReady();
        void onError(int errorCode, String tag);
        void onUserHasPasswordError(int errorCode, String tag);
        void onForgotPassword(int errorCode, String tag);
        void onUserHasPassword(int errorCode, String tag);
        void onLoginResult(int errorCode, String tag);
        void onCancelled();
    }

    public LoginPresenter(Activity activity){
        this.activity = activity;
        loginApi = new com.solranor.fsfbase.connection.LoginManager(this.activity);
        loginApi.setCallback(this);
        preferences = new StorageHelper();
        com.solranor.fsfbase.Firebase.FirebaseNotificationReceiver.fetchToken(this.activity);
    }

    /**
     * Chooses how to log in with the current token, depending on the Android version and the
     * fingerprint settings.
     */
    private void startLogin() {

        // Lollipop MR1 and older have no fingerprint manager, so they go straight to token login.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            loginApi.loginWithToken(this.token, isFingerprintAvailable());
        } else {
            int availability = fingerprint.checkFingerprintAvailability();
            // A positive availability code together with fingerprint login turned on asks for the
            // fingerprint under the "FSFKeyFP" name, and FingerprintAuthCallback then logs in with
            // the saved fingerprint token; otherwise the plain token login is used.
            if (availability > 0 && fingerprint.isFingerprintLoginEnabled()) {
                fingerprint.setListener(new FingerprintAuthCallback(this));
                fingerprint.loginWithFingerprint(this.activity, "FSFKeyFP");
            } else {
                loginApi.loginWithToken(this.token, isFingerprintAvailable());
            }
        }
    }

    /**
     * Blanks the user ID and token files; processIntent treats an empty token as no stored login.
     */
    private void clearPreferences() {
        preferences.writeTextFile("", AppConstants.getUserIdFileName(), activity);
        preferences.writeTextFile("", AppConstants.getTokenFileName(), activity);
    }

    /**
     * Availability can be true only above Lollipop MR1, where processIntent has created the
     * manager; any positive availability code counts as available.
     */
    public boolean isFingerprintAvailable() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            return fingerprint.checkFingerprintAvailability() > 0;
        }
        return false;
    }

    /**
     * True when no school came from a deep link and driverWarning still holds its default "0";
     * once dismissDriverWarning writes "1", this returns false.
     */
    public boolean shouldShowDriverWarning() {
        return AppSession.getInstance().getLinkedSchoolCode().equals("") &&
            preferences.getPreference(activity, "loadInfo", "driverWarning", "0").equals("0");
    }

    // Returns 1 when a token login was started, 4 when there is no token
    public int processIntent() {

        // The manager is created first so that startLogin, called at the end, can use it.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
            fingerprint = new com.solranor.fsfbase.util.FingerprintAuthManager(activity);
        }
        String linkType;
        String codEscola;
        String token2;
        // The stored token is the default, and a deep link below replaces it.
        token2 = preferences.readTextFile(AppConstants.getTokenFileName(), activity);
        this.token = token2;

        String storedSchoolCode;
        Uri data = this.activity.getIntent().getData();
        // A link is used only if it has at least one path segment: the host is the link type, the
        // first segment the school code and an optional second segment the token; e.g. path
        // /123/abc gives school 123 and token abc, while /123 alone gives an empty token.
        if (data!= null  && data.getPathSegments().size() >= 1) {
            List<String> params = data.getPathSegments();
            linkType = data.getHost();
            codEscola = params.get(0);
            if (params.size()>1)
                token2 = params.get(1);
            else
                token2 = "";
            AppSession.getInstance().setLinkType(linkType);
            AppSession.getInstance().setLinkedSchoolCode(codEscola);
            AppSession.getInstance().setLinkToken(token2);
            Log.v(AppConstants.getLogTag(), "Tipo = " + linkType + " codEscola = " + codEscola);
            storedSchoolCode = preferences.readTextFile(AppConstants.getSchoolCodeFileName(), activity);
            // check whether the school changed
            StorageHelper preferencesTemp = new StorageHelper();
            // Any deep link blanks the stored user ID and token files, and from then on only the
            // link's token, which may be empty, is used.
            preferencesTemp.writeTextFile("", AppConstants.getUserIdFileName(), this.activity); //Clear user preference
            preferencesTemp.writeTextFile("", AppConstants.getTokenFileName(), this.activity);
            // A linked school code that differs from the stored one blanks the stored school URL
            // and sets schoolChanged for checkLoginState.
            if (!codEscola.equals(storedSchoolCode)) {
                preferencesTemp.writeTextFile("", AppConstants.getSchoolUrlFileName(), this.activity); //Clear school preference
                schoolChanged=true;
            }
            this.token = token2;
            if (this.token != "") {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
                    fingerprint = new com.solranor.fsfbase.util.FingerprintAuthManager(activity);
                }
            }

        }

        // If getInstance returns null, the proxy is neither started nor marked ready.
        AppLinkApplication modDLApp = AppLinkApplication.getInstance();
        if (modDLApp != null) {
            modDLApp.startProxy();
            modDLApp.markReady();
        }

        // The logged-in flag is reset before any token login is attempted.
        AppSession.getInstance().setLoggedIn(false);

        // Loading last sync time
        String someString;
        // The banner file holds the last sync time as a number; a null or empty read gives 0, and
        // a non-numeric value is only logged, leaving the session's previous value unchanged.
        try {
            someString = preferences.readTextFile(AppConstants.getBannerFileName(), activity);
            if ( someString != null && !someString.equals("")) {
                AppSession.getInstance().setLastSyncTime(Long.parseLong(someString));
            }
            else
                AppSession.getInstance().setLastSyncTime(0);
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), "Number Exception = " + e.toString());
        }
        someString = preferences.readTextFile(AppConstants.getSchoolUrlFileName(), activity);

        someString = preferences.readTextFile(AppConstants.getDocumentNameFileName(), activity);
        // The document type is copied from its file exactly as read, even when it is empty.
        AppSession.getInstance().setDocumentType(someString);

        //get Sign-on mode
        try {
            // parseInt throws on an empty or non-numeric file, so the catch sets the sign-on type
            // to 0 in those cases.
            String ssoMode;
            ssoMode = preferences.readTextFile(AppConstants.getSingleSignOnFileName(), activity);
            int ssoModeInt;
            ssoModeInt = Integer.parseInt(ssoMode);
            AppSession.getInstance().setSingleSignOnType(ssoModeInt);
        } catch (Exception e) {
            AppSession.getInstance().setSingleSignOnType(0);
        }
        // A token login starts only when the token, from either the file or the link, is
        // non-empty.
        if (!token.equals("")) {
            startLogin();
            return 1;
        }
        else
            return 4;

    }

    /**
     * Switches the fingerprint manager to password mode if it exists; on versions where it was
     * never created, this does nothing.
     */
    public void stopFingerprintListening() {
        if (fingerprint != null) {
            fingerprint.setUsingPassword(true);
        }
    }

    // Returns 1 after a session reset, 2 when returning from school selection,
    // 3 when a token login was started, 4 when the school changed without a token, else 0
    public int checkLoginState() {

        // A session that is still logged in when the screen returns is ended: the flag is reset
        // and the stored user ID and token are blanked.
        if (com.solranor.fsfbase.util.AppSession.getInstance().isLoggedIn()) {
            com.solranor.fsfbase.util.AppSession.getInstance().setLoggedIn(false);
            clearPreferences();
            return 1;
        } else if (pendingLogin) {
            pendingLogin = false;
            return 2;
        } else if (!pendingLogin) {
            com.solranor.fsfbase.util.AppSession.getInstance().setLoggedIn(false);
            // Only a deep link that changed the school continues here; a non-empty stored school
            // URL becomes the server URL, and a token then starts a token login.
            if (schoolChanged && !com.solranor.fsfbase.util.AppSession.getInstance().getLinkedSchoolCode().equals("")) {
                String someString;
                someString = preferences.readTextFile(AppConstants.getSchoolUrlFileName(), activity);
                if (!someString.equals("")) {
                    ServerUrl.setServerUrl(someString);
                    if (!this.token.equals("")) {
                        loginApi.loginWithToken(this.token, this.isFingerprintAvailable());
                        return 3;
                    }
                    return 4;
                }
            }
        }
        return 0;
    }

    public void cancelLogin() {
        loginApi.retryLogin();
    }

    /**
     * Stores "1" under driverWarning, which makes shouldShowDriverWarning return false from then
     * on.
     */
    public void dismissDriverWarning() {
        preferences.putPreference(activity, "loadInfo", "driverWarning", "1");
    }

    /**
     * Logs the user into a new SessionController with this presenter as its listener, using a name
     * taken from the server URL, the guardian document and the session's push token.
     */
    public void registerDevice() {
        String name;
        app.session.SessionController mSessionController = new app.session.SessionController(activity);
        mSessionController.setListener(this);
        AppSession.getInstance().getSchoolCode(activity);
        String url;
        String[] tempPath;
        url = com.solranor.fsfbase.util.ServerUrl.getServerUrl(activity.getApplicationContext());
        // The name is the last path segment of the server URL, e.g. a URL ending in /abc gives
        // abc; split drops trailing empty strings, so a trailing slash still gives abc.
        tempPath = url.split("/");
        name = tempPath[tempPath.length - 1];
        UserBeans user = AppSession.getInstance().getUser();
        // With no user in the session, it returns without logging in.
        if(user == null)
            return;
        mSessionController.login(name, user.getGuardianDocument(), "0", AppSession.getInstance().getGcmToken());
        // ensureSession is called only when the user's sendLogs flag is 1.
        if (AppSession.getInstance().getUser().getSendLogs() == 1) {
            mSessionController.ensureSession();
        }
    }

    /**
     * Returns true only after it has just asked the user to enable fingerprint login and
     * askToEnableFingerprint returned a positive code; FingerprintEnrollCallback then registers
     * the device. Older versions return false.
     */
    public boolean authenticateFingerprint() {

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            int availability = fingerprint.checkFingerprintAvailability();

            //Ask to enable the login with fingerprint
            if (availability > 0 && !fingerprint.wasAskedFingerprintLogin()) {
                fingerprint.setListener(new FingerprintEnrollCallback(this));
                int errorCode = fingerprint.askToEnableFingerprint(this.activity, "FSFKeyFP");
                if (errorCode > 0)
                    return true;
            } else if (fingerprint.checkFingerprintAvailability() > 0 && fingerprint.isFingerprintLoginEnabled()) {
                fingerprint.saveFingerprintToken(AppSession.getInstance().getUser().getTokenFP(), false);
            }
        }
        return false;
    }

    /**
     * Removes geofences through a new SessionController and blanks the school URL and school code
     * files; the token and user ID files are left as they are.
     */
    public void logout() {
        new app.session.SessionController(activity).removeGeofences();
        preferences.writeTextFile("", com.solranor.fsfbase.util.AppConstants.getSchoolUrlFileName(), activity); //Clear school preference
        preferences.writeTextFile("", com.solranor.fsfbase.util.AppConstants.getSchoolCodeFileName(), activity);
    }

    /**
     * Clears the flag that processIntent set, after the changed school has been dealt with.
     */
    public void resetSchoolChanged() {
        schoolChanged = false;
    }

    /**
     * This and the other overridden callbacks pass LoginManager and session results straight to
     * the listener.
     */
    @Override
    public void onError(int errorCode, String url) {
        listener.onError(errorCode, url);
    }

    @Override
    public void onUserHasPasswordError(int codError, String msgError) {
        listener.onUserHasPasswordError(codError, msgError);
    }

    @Override
    public void onForgotPassword(int errorCode, String url) {
        listener.onForgotPassword(errorCode, url);
    }

    public void setListener(LoginPresenter.LoginListener listener) {
        this.listener = listener;
    }

    public void loginWithPassword(String login, String password, boolean sendLogs) {
        loginApi.loginWithPassword(login, password, isFingerprintAvailable(), sendLogs);
    }

    /**
     * Calls LoginManager.forgotPassword with the login; no code-based login is attempted here.
     */
    public void loginWithCode(String login) {
        loginApi.forgotPassword(login);
    }

    /**
     * Asks LoginManager whether the user with this email and login has a password.
     */
    public void loginWithEmail(String email, String login) {
        loginApi.checkUserHasPassword(email, login);
    }

    @Override
    public void onLogin(int errorCode, String msgError) {
        // Every non-zero code blanks the stored user ID and token, whether it is -2, the custom
        // code, -95 or any other value.
        if (errorCode == -2) {
            clearPreferences();
        }
        else if (errorCode == AppConstants.getCustomErrorCode() || errorCode == -95) {
            clearPreferences();
        }
        else if (errorCode == 0) {
            // On success the user's texts are checked, and then the new token and email are
            // written to their files, where processIntent reads the token at the next start.
            AppSession.getInstance().getUser().getTexts().checkEmptyText(activity);
            preferences.writeTextFile(AppSession.getInstance().getUser().getToken(), AppConstants.getTokenFileName(), activity);
            preferences.writeTextFile(AppSession.getInstance().getUser().getUserEmail(), "emailLogin", activity);
        }
        else
            clearPreferences();
        // The listener hears the result only after the files have been updated.
        listener.onLoginResult(errorCode, msgError);
    }

    @Override
    public void onUserHasPassword(int errorCode, String msgError) {
        listener.onUserHasPassword(errorCode, msgError);
    }

    @Override
    public void onSessionError(int errorCode, int progress, String msgError) {
        // Session controller errors reach the listener as onSessionLoginError, with the progress
        // value passed as its second argument.
        listener.onSessionLoginError(errorCode, progress, msgError);
    }

    @Override
    public void onSessionReady() {
        listener.onSessionReady();
    }
}
