/*
 * Coordinates a guardian's session for the host activity. login stores the credentials, then
 * either logs in straight away or first looks up the school through LoginManager. LoginManager
 * reports back through the LoginCallback methods here, which forward to the SessionListener. Page
 * requests pick a fragment from the loaded user data and show it after a short delay through
 * ShowFragmentTask, which reads the package-private fragmentManager, containerId and
 * pendingFragment fields.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.banner.core.AppState;
import app.core.ui.LoginManager;
import app.errorlog.ErrorLogSender;
import app.guardian.list.adapter.GuardianListFragment;
import app.lane.LaneFragment;
import app.client.core.feature.notice.ui.NoticeRecordFragment;
import app.settings.ui.SettingsFragment;
import app.student.list.StudentListFragment;
import app.studentapp.StudentAppFragment;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.galraria.fsf_library.Screens.Tutorial.Controller.TutorialController;
import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.UserInfoFragment;

import java.util.ArrayList;

public class SessionController implements LoginManager.LoginCallback {

	/**
	 * Static so that LoginResponseHandler can read and reset it. It is set when a session is
	 * checked before any user data exists.
	 */
	private static boolean needsLogin = false;
	private final Activity activity;
	private SessionListener listener;
	private final LoginManager loginManager;
	/**
	 * -1 means no page has been shown yet, so the first showPage always proceeds.
	 */
	private int currentPage = -1;

	private String guardianDocument;
	private String partnerId;
	private String gcmToken;

	private LaneFragment mapFragment;

	FragmentActivity fragmentManager;
	int containerId;
	Fragment pendingFragment;
	private SelectionListener selectionListener;

	public SessionController(Activity act) {
		this.activity = act;
		this.loginManager = new LoginManager(act);
		loginManager.setCallback(this);
	}

	public static void resetLoginFlag() {
		needsLogin = false;
	}

	public static boolean isLoginPending() {
		return needsLogin;
	}

	/**
	 * Counts students whose kinship value parses to below 2. A non-numeric value throws
	 * NumberFormatException, and user data must already be loaded.
	 */
	private int countGuardians() {
		int count = 0;
		for (StudentBeans student : AppState.getInstance().getUserBeans().getStudents()) {
			if (Integer.parseInt(student.getKinship()) < 2) {
				count++;
			}
		}
		return count;
	}

	public void resetPage() {
		this.currentPage = -1;
	}

	/**
	 * With no user data, marks a login as pending so error logs are sent once the next login
	 * succeeds. Otherwise it sends them now.
	 */
	public void ensureSession() {
		if (AppState.getInstance().getUserBeans() == null) {
			needsLogin = true;
		} else {
			new ErrorLogSender(activity).sendErrorLogs();
		}
	}

	@Override
	public void onLoginDone() {
		if (listener != null) {
			listener.onSessionReady();
		}
	}

	public void removeGeofences() {
		new GeofenceManager(activity.getApplicationContext()).removeGeofences(activity);
	}

	public void setListener(SessionListener retryListener) {
		this.listener = retryListener;
	}

	public void setBannerService(BannerService serviceError) {
		AppState.getInstance().setService(serviceError);
	}

	/**
	 * The credentials are kept in fields because onRetry repeats sdkLogin after a school lookup.
	 * partnerId and gcmToken also go to AppState as region and session key, where
	 * LoginManager.onRetry reads them.
	 */
	public void login(String schoolCode, String guardianDocument, String partnerId, String gcmToken) {
		this.guardianDocument = guardianDocument;
		this.partnerId = partnerId;
		this.gcmToken = gcmToken;

		AppState.getInstance().setRegion(partnerId);
		AppState.getInstance().setSessionKey(gcmToken);

		if (!loginManager.checkSchoolCode(schoolCode)) {
			loginManager.requestSchoolInfo(activity, schoolCode);
		} else {
			loginManager.sdkLogin(guardianDocument, partnerId, gcmToken);
		}
	}

	@Override
	public void onError(int method, int error, String msg) {
		if (listener != null) {
			listener.onSessionError(method, error, msg);
		}
	}

	/**
	 * Called by SchoolLookupHandler once the school URL is known.
	 */
	@Override
	public void onRetry() {
		loginManager.sdkLogin(guardianDocument, partnerId, gcmToken);
	}

	/**
	 * fragmentManager and containerId are updated even when the page is unchanged. Repeating the
	 * current id shows nothing. An id without a branch, such as 7, shows nothing but still becomes
	 * currentPage. For example, page 3 with two students shows the student list in mode 1, and
	 * with one student the notice record at position 0.
	 */
	public void showPage(FragmentActivity fragmentManager, int showActivity, int id) {
		this.fragmentManager = fragmentManager;
		this.containerId = id;
		if (currentPage == showActivity) return;
		currentPage = showActivity;
		if (showActivity == 1) {
			mapFragment = LaneFragment.newInstance();
			showFragmentDelayed(mapFragment);
		} else if (showActivity == 3) {
			if (AppState.getInstance().getUserBeans().getStudents().size() > 1) {
				StudentListFragment studentListFragment = StudentListFragment.newInstance();
				studentListFragment.setMode(1);
				showFragmentDelayed(studentListFragment);
			} else {
				NoticeRecordFragment presenceFragment = NoticeRecordFragment.newInstance();
				presenceFragment.setPosition(0);
				showFragmentDelayed(presenceFragment);
			}
		} else if (showActivity == 2) {
			if (countGuardians() > 1) {
				StudentListFragment studentListFragment = StudentListFragment.newInstance();
				studentListFragment.setMode(0);
				showFragmentDelayed(studentListFragment);
			} else {
				GuardianListFragment guardianListFragment = GuardianListFragment.newInstance();
				guardianListFragment.setStudentPosition(0);
				showFragmentDelayed(guardianListFragment);
			}
		} else if (showActivity == 4) {
			showFragmentDelayed(StudentAppFragment.newInstance());
		} else if (showActivity == 5) {
			showFragmentDelayed(SettingsFragment.newInstance());
		} else if (showActivity == 6) {
			showFragmentDelayed(UserInfoFragment.newInstance());
		} else if (showActivity == 8) {
			UserInfoFragment userInfoFragment = UserInfoFragment.newInstance();
			userInfoFragment.markShowVehicles();
			showFragmentDelayed(userInfoFragment);
		}
	}

	private static final int SHOW_DELAY_MS = 300;

	/**
	 * Only the last fragment set before the delay elapses is shown. new Handler() binds to the
	 * calling thread's looper, so this must run on a thread that has one, such as the main thread.
	 */
	private void showFragmentDelayed(Fragment f) {
		pendingFragment = f;
		new Handler().postDelayed(new ShowFragmentTask(this), SHOW_DELAY_MS);
	}

	/**
	 * Does not change currentPage, so a later showPage with the previously shown id is still
	 * skipped.
	 */
	public void showSettings(FragmentActivity fragmentManager, int containerId, boolean fingerprintAvailable, boolean fingerprintEnabled, String appVersion, SettingsFragment.ToggleListener toggleListener) {
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
		SettingsFragment settingsFragment = SettingsFragment.newInstance();
		settingsFragment.setState(fingerprintAvailable, fingerprintEnabled, appVersion, toggleListener);
		showFragmentDelayed(settingsFragment);
	}

	public void launchTutorial(Activity activity, boolean callTutorial, boolean showWelcome, int customType, boolean quickPickupApp, int requestCode) {
		Intent i = new Intent(activity, TutorialController.class);
		i.putExtra("isCallTutorial", callTutorial);
		i.putExtra("isChooseSchool", showWelcome);
		i.putExtra("customType", customType);
		i.putExtra("isQuickPickupApp", quickPickupApp);
		activity.startActivityForResult(i, requestCode);
	}

	public void setSelectionListener(SelectionListener l) {
		this.selectionListener = l;
	}

	/**
	 * Returns null until page 1 has created the map fragment.
	 */
	public ArrayList<StudentBeans> findStudentsNear(double lat, double lng) {
		if (mapFragment != null) {
			return mapFragment.findStudentsNear(lat, lng);
		}
		return null;
	}

	/**
	 * Does nothing until the map page exists. The current selection listener is passed along.
	 */
	public void updateStudents(ArrayList<StudentBeans> students) {
		if (mapFragment != null) {
			mapFragment.selectStudents(students, selectionListener);
		}
	}
}
