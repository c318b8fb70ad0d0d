/*
 * Settings screen that builds its view through UserInfoView and handles that view's clicks and
 * switch changes. setState should be called before the view is created, because onCreateView
 * passes the fingerprint flags and the version string to the view; otherwise appVersion stays
 * "-1". The fence switch toggles notification fences through GeofenceManager, and the fingerprint
 * switch is forwarded to the ToggleListener. Repeated taps on the version row send the error logs,
 * and the result comes back through onSuccess or onFailure as a code for the view.
 */
package app.settings.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.core.StringResources;
import app.core.ViewIds;
import app.errorlog.ErrorLogSender;
import app.userinfo.UserInfoView;

import com.galraria.fsf_library.Geofence.GeofenceManager;

public class SettingsFragment extends Fragment implements ErrorLogSender.SendResultListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private UserInfoView userInfoView;
    private ErrorLogSender errorLogSender;
    private Activity activity;
    /**
     * Taps counted on the version row; reset to 0 when the logs are sent.
     */
    private int clickCount = 0;
    private GeofenceManager geofenceManager;
    private boolean fingerprintAvailable = false;
    private boolean fingerprintEnabled = false;
    private ToggleListener toggleListener;
    private String appVersion = "-1";

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    public void setState(boolean fingerprintAvailable, boolean fingerprintEnabled, String appVersion,
                         ToggleListener toggleListener) {
        this.fingerprintAvailable = fingerprintAvailable;
        this.toggleListener = toggleListener;
        this.fingerprintEnabled = fingerprintEnabled;
        this.appVersion = appVersion;
    }

    @Override
    public void onFailure() {
        // -2 marks a send that failed outright, distinct from -1, which marks a completed send
        // whose status was not 1.
        userInfoView.showSendResult(-2);
    }

    @Override
    public void onSuccess(int status) {
        if (status == 1) {
            userInfoView.showSendResult(1);
        } else {
            userInfoView.showSendResult(-1);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String text;

        // Switches are told apart by view id; a change on any other compound button is ignored.
        if (compoundButton.getId() == ViewIds.switch_cerca) {
            if (b) {
                text = getString(StringResources.toast_allow_fence);
            } else {
                text = getString(StringResources.toast_unchecked_fence);
            }

            userInfoView.showToast(text);
            geofenceManager.setNotificationFenceActive(b);
        } else if (compoundButton.getId() == ViewIds.switch_fingerprintLogin) {

            // With no ToggleListener set, the fingerprint switch neither changes anything nor
            // shows a toast.
            if (toggleListener != null) {
                toggleListener.onToggle(b);

                // The toast is shown only above API 22 (LOLLIPOP_MR1), while the toggle itself is
                // forwarded at every API level.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (b) {
                        userInfoView.showToast(activity.getString(StringResources.setting_fingerPrintLogin_allow));
                    } else {
                        userInfoView.showToast(activity.getString(StringResources.setting_fingerPrintLogin_dontAllow));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the version row send the error logs.
        if (view.getId() == ViewIds.llVersion) {
            // The count is checked before it is incremented, so the sixth tap sends the logs. Taps
            // 1 to 5 raise the count from 0 to 5, and tap 6 sees 5, resets it and then leaves it
            // at 1. After that, a send takes five more taps.
            if (clickCount == 5) {
                clickCount = 0;
                userInfoView.showSending();
                errorLogSender.sendErrorLogs();
            }

            clickCount++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();

        userInfoView = new UserInfoView(activity);
        errorLogSender = new ErrorLogSender(activity);
        errorLogSender.setListener(this);
        geofenceManager = new GeofenceManager(activity.getApplicationContext());

        // Both listener arguments are this fragment, and the fence switch's starting state is read
        // from GeofenceManager at creation time.
        return userInfoView.createView(inflater, container, this, this,
                geofenceManager.isNotificationFenceActive(), fingerprintAvailable,
                fingerprintEnabled, appVersion);
    }

    /**
     * Implemented by the host to receive the fingerprint switch state, and passed in through
     * setState.
     */
    public interface ToggleListener {
        void onToggle(boolean state);
    }
}
