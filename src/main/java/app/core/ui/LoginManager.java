/*
 * Resolves a school code to a server base URL, either from saved preferences or through a remote
 * lookup, then sends a login request to that server. schoolUrl must be set before sdkLogin runs,
 * because the login address is built by appending a path to it. The login request carries a
 * timestamp and an access token derived from the document, partner ID and that same timestamp. The
 * callback field is kept for the response handlers, which each receive this manager.
 */
package app.core.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;
import com.solranor.fsfbase.util.StorageHelper;

import com.galraria.fsf_library.Utils.Others.AnalyticsHelper;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class LoginManager {

	public interface LoginCallback {
		void onLoginDone();
		void onError(int method, int errorType, String message);
		void onRetry();
	}

	final Activity activity;
	String schoolUrl;
	String schoolCode;
	LoginCallback callback;

	public LoginManager(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	/**
	 * Stores the code even when the check fails. Returns true only when the code matches the saved
	 * one and a non-empty saved URL exists; that URL also becomes the server base URL.
	 */
	public boolean checkSchoolCode(String code) {
		StorageHelper fileSaver = new StorageHelper();
		this.schoolCode = code;
		String savedCode = fileSaver.getPreference(activity, AppConstants.getPreferencesName(), "FSFSchoolCode", "");
		if (savedCode.equals(code)) {
			schoolUrl = fileSaver.getPreference(activity, AppConstants.getPreferencesName(), "FSFSchoolURL", "");
			ServerConfig.setBaseUrl(schoolUrl);
			return !schoolUrl.equals("");
		}
		return false;
	}

	/**
	 * Names and values are parallel lists, so each value must be added at the same index as its
	 * name. The reply goes to SchoolLookupHandler, which holds this manager.
	 */
	public void requestSchoolInfo(Context context, String code) {
		ArrayList<String> listBodyValues = new ArrayList<>();
		ArrayList<String> listBodyName = new ArrayList<>();
		String urlConnection = AppConstants.getSchoolSearchUrl(context);

		listBodyValues.add(code);
		listBodyName.add("codEscola");

		listBodyValues.add("4");
		listBodyName.add("tipo");

		listBodyValues.add("0");
		listBodyName.add("page");

		listBodyValues.add("0");
		listBodyName.add("soCel");

		listBodyValues.add("8000");
		listBodyName.add("appVersion");

		listBodyValues.add("1");
		listBodyName.add("showTestSchools");

		listBodyValues.add("0");
		listBodyName.add("tipoCustomizacao");

		VolleyConnection conn = new VolleyConnection(context);
		conn.setCallback(new SchoolLookupHandler(this));
		conn.get(urlConnection, listBodyValues, listBodyName);
	}

	public void sdkLogin(String document, String partnerId, String gcmToken) {
		ArrayList<String> listBodyValues = new ArrayList<>();
		ArrayList<String> listBodyName = new ArrayList<>();

		// Obter data e hora atuais
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		// This single timestamp is sent as requestDate and also mixed into the token, so both must
		// come from the same value.
		String strData = formato.format(Calendar.getInstance().getTime());

		// Formatar parâmetros e criptografar
		String encryptedAccessToken = encryptParams(partnerId, document, strData, 43);

		listBodyValues.add(strData);
		listBodyName.add("requestDate");

		listBodyValues.add(encryptedAccessToken);
		listBodyName.add("accessToken");

		listBodyValues.add(document);
		listBodyName.add("document");

		listBodyValues.add(partnerId);
		listBodyName.add("partnerID");

		// Token
		listBodyValues.add(gcmToken);
		// Logs only whether a token is present, never the token itself.
		Logger.logVerbose(AppConstants.getAppName(), "TOKEN =  " + (gcmToken == null || gcmToken.isEmpty() ? "" : "***"));
		listBodyName.add("gcm");

		listBodyValues.add(Locale.getDefault().toString());
		listBodyName.add("locale");

		listBodyValues.add("0");
		listBodyName.add("deviceType");

		AnalyticsHelper.getInstance().logEvent(activity.getApplicationContext(), "Token", "uiAction", "Login");
		// The path is appended directly, so schoolUrl must already end with the separator.
		String urlConnection = schoolUrl + "v1/user/sdkLogin";
		Logger.logVerbose(AppConstants.getAppName(), "URL = " + urlConnection);
		VolleyConnection conn = new VolleyConnection(activity);
		conn.setCallback(new LoginResponseHandler(this));
		conn.get(urlConnection, listBodyValues, listBodyName);
	}

	/**
	 * Reloads the URL and code from preferences rather than trusting the fields, then repeats the
	 * login. The region is passed as the partner ID and the session key as the gcm token.
	 */
	public void onRetry() {
		StorageHelper fileSaver = new StorageHelper();
		schoolUrl = fileSaver.getPreference(activity, AppConstants.getPreferencesName(), "FSFSchoolURL", "");
		schoolCode = fileSaver.getPreference(activity, AppConstants.getPreferencesName(), "FSFSchoolCode", "");
		sdkLogin(AppState.getInstance().getUserBeans().getGuardianDocument(), AppState.getInstance().getRegion(), AppState.getInstance().getSessionKey());
	}

	/**
	 * Joins the document, partner ID and timestamp with '|', reverses the characters, XORs each
	 * one with key, then Base64-encodes the UTF-8 bytes. For example, "ab|1|2" reverses to
	 * "2|1|ba". On any exception it logs and returns an empty string.
	 */
	private String encryptParams(String partnerID, String document, String strData, int key) {
		String finalKey = document + "|" + partnerID + "|" + strData;
		String result = "";
		try {
			StringBuilder reversedString = new StringBuilder();
			for (int i = finalKey.length() - 1; i >= 0; i--) {
				reversedString.append(finalKey.charAt(i));
			}
			String cipherStr = xorCipher(reversedString.toString(), key);
			// Base64.DEFAULT wraps long output and appends a newline, so the token ends with a
			// line break.
			result = Base64.encodeToString(cipherStr.getBytes("UTF-8"), Base64.DEFAULT);
		} catch (Exception ex) {
			Logger.logVerbose(AppConstants.getAppName(), ex.toString());
		}
		return result;
	}

	private String xorCipher(String data, int key) {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < data.length(); i++) {
			// Key 43 flips only bits below 64, so ASCII input stays ASCII. For example, '1' (0x31)
			// ^ 0x2B gives 0x1A. Applying the same key again restores the original character.
			str.append((char) (data.charAt(i) ^ key));
		}
		return str.toString();
	}
}
