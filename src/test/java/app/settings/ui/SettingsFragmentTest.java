/*
 * Opens the settings page through SessionController in a new activity and records every
 * fingerprint toggle it reports, then drives its controls. It reads back toasts, the geofence
 * notification flag and the version line. The fingerprint row shows only when fingerprint is
 * available. The version line joins the given app version with a second number, and an app version
 * of -1 leaves only the second number.
 */
package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.StringResources;
import app.core.ViewIds;
import app.session.SessionController;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Geofence.GeofenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings page as the menu opens it (fingerprint available, enabled, app version):
 * fence notifications, fingerprint login, the version and the hidden log upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends SignedIn {

    /**
     * Receives each fingerprint on/off choice through the callback handed to showSettings.
     */
    private final List<Boolean> toggles = new ArrayList<>();
    private AppCompatActivity activity;

    private void open(boolean fingerprintAvailable, boolean fingerprintEnabled, String version) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new SessionController(activity).showSettings(activity, android.R.id.content,
                fingerprintAvailable, fingerprintEnabled, version, toggles::add);
        // Runs the main looper for 400 ms so the page is attached and filled before the first
        // lookup.
        idle(400);
    }

    private String version() {
        return ((TextView) activity.findViewById(ViewIds.tv_version)).getText().toString();
    }

    @Test
    public void switchesFenceAndFingerprintAndSendsTheLogs() throws Exception {
        open(true, false, "2.3.0");
        CheckBox fence = activity.findViewById(ViewIds.switch_cerca);
        CheckBox fingerprint = activity.findViewById(ViewIds.switch_fingerprintLogin);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.rl_fingerprintLogin).getVisibility());
        assertFalse(fingerprint.isChecked());
        assertEquals(" 2.3.0 / 1.01.00", version());

        // Fence notifications start on. One click turns off GeofenceManager's stored setting and
        // shows the unchecked toast.
        assertTrue(fence.isChecked());
        fence.performClick();
        assertFalse(new GeofenceManager(context).isNotificationFenceActive());
        assertEquals(activity.getString(StringResources.toast_unchecked_fence), ShadowToast.getTextOfLatestToast());

        fingerprint.performClick();
        // Only one toggle, to on, has been reported, since the box started unchecked.
        assertEquals(List.of(true), toggles);
        assertEquals(activity.getString(StringResources.setting_fingerPrintLogin_allow), ShadowToast.getTextOfLatestToast());

        // Six taps on the version row start the log upload. The version text first becomes the
        // sending message, then the sent message once the upload is answered.
        for (int i = 0; i < 6; i++) activity.findViewById(ViewIds.llVersion).performClick();
        assertEquals(activity.getString(StringResources.tv_sendingLogs), version());
        waitFor(() -> activity.getString(StringResources.version_reportSent).equals(version()));
    }

    @Test
    public void hidesFingerprintWhenUnavailableAndUnknownVersion() {
        // An enabled fingerprint setting still hides its row when fingerprint is unavailable.
        open(false, true, "-1");
        assertEquals(View.GONE, activity.findViewById(ViewIds.rl_fingerprintLogin).getVisibility());
        assertEquals(" 1.01.00", version());
    }
}
