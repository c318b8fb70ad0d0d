/*
 * Robolectric tests of the error-log upload against the local backend. The first writes a private
 * log file, lets ErrorLogSender post it and records each listener call in results, then reads what
 * the server stored and stops the server to see a failure. The second logs in through
 * SessionController, hands ErrorLogResponseHandler an auth failure and checks that the school code
 * in preferences survives the repeated login. Both tests wait on background work by polling while
 * advancing the main looper.
 */
package app.errorlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.session.SessionController;
import app.ui.profile.SignedIn;

import backend.Backend;

import com.android.volley.AuthFailureError;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.solranor.fsfbase.util.StorageHelper;

import com.google.gson.JsonArray;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorLogSenderTest extends SignedIn {

    private Activity activity;
    /**
     * Listener calls in arrival order; waitFor(n) expects exactly n of them, so index 0 is the
     * upload with the server up and index 1 the one after stop.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void openScreen() {
        // A plain activity serves as the Context for the sender, the session and the preferences.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sendsTheDeviceLogAndReportsSuccessOrFailure() throws Exception {
        try (FileOutputStream log = activity.openFileOutput("geofence.log", Activity.MODE_PRIVATE)) {
            // This text must reappear in the uploaded entry, next to the app version line.
            log.write("Outside Geofence".getBytes(StandardCharsets.UTF_8));
        }
        ErrorLogSender sender = new ErrorLogSender(activity);
        sender.setListener(new ErrorLogSender.SendResultListener() {
            @Override
            public void onSuccess(int code) {
                results.add("success " + code);
            }

            @Override
            public void onFailure() {
                results.add("failure");
            }
        });

        sender.sendErrorLogs();
        waitFor(1);
        // success 1 means onSuccess was called with code 1.
        assertEquals("success 1", results.get(0));
        JsonArray logs;
        // Locks the same State object that the server's request handler synchronizes on, so the
        // array is not read in the middle of a request.
        synchronized (Backend.state()) {
            logs = Backend.state().data.getAsJsonArray("logs");
        }
        assertEquals(1, logs.size());
        String text = logs.get(0).getAsJsonObject().get("text").getAsString();
        assertTrue(text, text.contains("APP Version: 1.01.00") && text.contains("Outside Geofence"));

        // Without the server the sender reports the failure
        Backend.stop();
        sender.sendErrorLogs();
        waitFor(2);
        assertEquals("failure", results.get(1));
    }

    @Test
    public void aLoginRetriedAfterAnAuthFailureKeepsTheStoredSchoolCode() throws Exception {
        // the session's login stores the school's code and URL
        new SessionController(activity).login("exemplo", "529.982.247-25", "0", "");
        StorageHelper storage = new StorageHelper();
        String name = AppConstants.getPreferencesName();
        UserBeans first = AppState.getInstance().getUserBeans();
        // The login counts as done when AppState holds a different UserBeans instance; identity is
        // compared, not content.
        waitFor(() -> AppState.getInstance().getUserBeans() != first);
        assertEquals("exemplo", storage.getPreference(activity, name, "FSFSchoolCode", ""));

        // the upload is refused for the session (-3) and the login is done again
        UserBeans second = AppState.getInstance().getUserBeans();
        // -3 with an AuthFailureError, given straight to the handler, must start a second login;
        // the wait below watches for yet another UserBeans.
        new ErrorLogResponseHandler(new ErrorLogSender(activity)).onError(-3, new AuthFailureError());
        waitFor(() -> AppState.getInstance().getUserBeans() != second);
        assertEquals("exemplo", storage.getPreference(activity, name, "FSFSchoolCode", ""));
    }

    private void waitFor(int size) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms and advancing the main looper 10 ms each time, so
        // about 5 seconds at most; callbacks posted to the main thread run during idleFor.
        for (int i = 0; i < 500 && results.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The count must match exactly, so a duplicate callback fails as surely as a missing one.
        assertEquals(size, results.size());
    }
}
