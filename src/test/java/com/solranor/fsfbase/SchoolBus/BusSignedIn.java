/*
 * Base class for the bus tests. Each test starts with the snackbar queue reset, the backend
 * started and ServerUrl pointed at the app's url resource; it then logs in by posting the login
 * form and storing the returned user in AppSession. Helpers read backend entries under the state
 * lock, wait for a screen's map, poll conditions while stepping the main looper, tap views through
 * real touch events, and read on-screen texts and snackbars. signIn's order matters: logIn builds
 * its URL from ServerUrl, so the backend must be up and ServerUrl set first.
 */
package com.solranor.fsfbase.SchoolBus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import backend.Backend;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.snackbar.FreshSnackbars;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfmaplebearcampogrande.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in and logs Maria (bus lines, model 0) in, keeping the user in AppSession
 * as the login does; logIn switches to João (drivers, model 1). Helpers wait for the backend.
 */
public abstract class BusSignedIn {

    @Before
    public void signIn() throws Exception {
        FreshSnackbars.reset();
        Backend.start();
        // The same url resource that EntryFlow's post helper uses as its base.
        ServerUrl.setServerUrl(RuntimeEnvironment.getApplication().getString(R.string.url));
        logIn("maria@exemplo.com.br", "senha123");
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * May be called again inside a test; each call replaces the session user.
     */
    protected static void logIn(String email, String password) throws Exception {
        // The email is URL-encoded before it goes into the form body.
        String form = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + password;
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrl.getServerUrl(RuntimeEnvironment.getApplication()) + "v1/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused login fails the test here.
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            AppSession.getInstance().setUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(answer.get("userBeans"), UserBeans.class));
        }
    }

    /** A chosen student as StudentStopsController sends it: going stop, return stop, name, idFSF. */
    protected static ArrayList<String[]> student(String going, String back, String name, String id) {
        // A one-element list of {going, back, name, id}, wrapped in a new ArrayList so callers can
        // add more students.
        return new ArrayList<>(Arrays.<String[]>asList(new String[]{going, back, name, id}));
    }

    /** An entry ("students", "drivers"...) as the backend stand-in holds it. */
    protected static JsonObject backend(String list, String id) {
        // Holds the shared State lock while scanning and deep-copies the match, so later backend
        // changes don't alter it; returns null when no entry has that id.
        synchronized (Backend.state()) {
            for (com.google.gson.JsonElement e : Backend.state().data.getAsJsonArray(list))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** The stand-in map of a screen, once ready. */
    protected static GoogleMap map(AppCompatActivity activity) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s, a third of
        // EntryFlow's limit.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Taps the middle of the view through its window, as a finger does: what lies on top there gets the tap. */
    protected static void tap(View v) {
        int[] at = new int[2];
        // Window coordinates of the view's top-left corner; for example, a 40×20 view at (100,
        // 200) is tapped at (120, 210).
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up carry the same time and go to the root view, so hit-testing picks
            // whatever view lies topmost at that point.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        // Gives the click handlers, and anything they post, 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts of the visible TextViews under the view, in order. */
    protected static String texts(View v) {
        // An invisible or gone view hides its whole subtree. Any TextView, buttons included, ends
        // the walk with its text and a bar, so two visible labels A and B give A|B|.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * The text of the newest snackbar on the screen, or null; then it is let go before the next
     * one is shown, as Material keeps a waiting one only weakly.
     */
    protected static String snackbar(Activity activity) {
        // One second first lets a snackbar posted just before appear; three more seconds after
        // reading let it leave before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String text = newestSnackbar(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return text;
    }

    private static String newestSnackbar(View v) {
        // A later match replaces an earlier one, so the last snackbar text in the tree wins; the
        // cast assumes the view with that id is a TextView.
        String text = v.getId() == com.google.android.material.R.id.snackbar_text ? ((TextView) v).getText().toString() : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String child = newestSnackbar(((ViewGroup) v).getChildAt(i));
            if (child != null) text = child;
        }
        return text;
    }
}
