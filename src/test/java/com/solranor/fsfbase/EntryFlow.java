/*
 * Base class for the entry tests. The @Before method resets the snackbar queue, starts the
 * backend, and clears AppSession's singleton and the pending-login flag; the @After method stops
 * the backend. Tests reach each screen by building its activity from the intent the previous
 * screen started, which started() pulls from Robolectric's record of started activities. The
 * backend's and the app's threads run in real time, but the main looper runs only when idle or
 * settle advances it, so waitFor alternates short sleeps with looper steps until its condition
 * holds. The remaining helpers read views, snackbars, backend data and app files, or post forms to
 * the backend.
 */
package com.solranor.fsfbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.FreshSnackbars;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solranor.fsfbase.View.Login;
import com.solranor.fsfbase.presenter.LoginPresenter;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfmaplebearcampogrande.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the entry tests share: the backend stand-in with a fresh state, the session as a new
 * process has it, the app started from its launcher intent, and waiting for the backend's answers
 * on the main looper.
 */
public abstract class EntryFlow {

    protected static final String MARIA = "maria@exemplo.com.br", JOAO = "joao@exemplo.com.br";
    /**
     * The Robolectric application of the running test, read once per test instance.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The data of the backend started for this test; tests read and edit it directly.
     */
    protected State backend;

    @Before
    public void startBackend() throws Exception {
        // Reset first, so a snackbar still queued by an earlier test cannot hold back this test's
        // snackbars.
        FreshSnackbars.reset();
        backend = Backend.start();
        // Nulls AppSession's private static instance, so no user from an earlier test remains in
        // the session.
        Field session = AppSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        ServerUrl.setServerUrl("");
        // A static flag that would otherwise carry over from an earlier test's login.
        LoginPresenter.pendingLogin = false;
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    protected Login launch() {
        // The launcher intent is the one a home screen sends, so Login starts as it does on a real
        // launch.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Login.class, start).setup().get();
    }

    /** Logs in through the login form and opens the menu the login starts. */
    protected MenuActivity toMenu(String email, String password) throws Exception {
        // Fills the email and password fields and clicks login; openMenu then waits for the
        // MenuActivity intent that the login starts.
        submit(launch(), R.id.et_email, email, password);
        return openMenu();
    }

    /** Opens the menu the login started, with its first page shown. */
    protected MenuActivity openMenu() throws Exception {
        // Robolectric only records the start, so the menu is built from the recorded intent; 400
        // ms of settling then lets its first page load.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, started(MenuActivity.class.getName())).setup().get();
        settle(400);
        return menu;
    }

    /**
     * field picks which text field receives value, so the helper can fill a field other than the
     * email; a null password leaves the password field unchanged.
     */
    protected static void submit(Activity login, int field, String value, String password) {
        ((EditText) login.findViewById(field)).setText(value);
        if (password != null) ((EditText) login.findViewById(R.id.et_senha)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    protected static Menu drawer(MenuActivity menu) {
        return ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
    }

    protected static String page(MenuActivity menu) {
        // Simple class name of the fragment in the frame container; throws if no fragment is there
        // yet.
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass().getSimpleName();
    }

    protected static void idle(long millis) {
        // Advances only the main looper's virtual clock; unlike settle, it gives other threads no
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while the backend and the app's timers work on other threads. */
    protected static void settle(long millis) throws InterruptedException {
        // Each step sleeps 10 ms of real time and then advances the looper 10 ms, so settle(400)
        // runs 40 steps. A value that is not a multiple of 10 rounds up: 15 gives 2 steps.
        for (long t = 0; t < millis; t += 10, idle(10)) Thread.sleep(10);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of settle(10), about 15 s. The condition is checked once more after
        // the loop, so one met in the last round still passes.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) settle(10);
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The next activity started with this class or action, passing over others. */
    protected Intent started(String name) throws InterruptedException {
        Intent[] hit = {null};
        waitFor(() -> {
            // Each pass takes activities from the front of the recorded queue. Non-matching ones
            // are consumed and lost, and pulling stops at the first match, so later starts stay
            // queued.
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // && binds tighter than ||, so the class name is compared only when the intent has
                // a component; implicit intents can match by action alone.
                if (name.equals(i.getAction()) || i.getComponent() != null && name.equals(i.getComponent().getClassName())) hit[0] = i;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    protected static int shown(Activity a, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE; throws if no view has this id.
        return a.findViewById(id).getVisibility();
    }

    /** Waits for the snackbar, then lets it go as a user does (a snackbar queued behind another is weakly held). */
    protected static void snackbarShows(Activity a, String text, boolean pressButton) throws InterruptedException {
        // Waits until the newest snackbar shows exactly this text, then settles 300 ms more before
        // the action button may be pressed.
        waitFor(() -> text.equals(snackbar(a)));
        settle(300);
        // The last action button in the tree belongs to the newest snackbar.
        if (pressButton) last(a.getWindow().getDecorView(), R.id.snackbar_action).performClick();
        // 3.5 s of looper time lets the bar time out or be dismissed; the wait then holds until no
        // snackbar text is left in the window.
        idle(3500);
        waitFor(() -> snackbar(a) == null);
    }

    /** The newest snackbar's text, or null. */
    protected static String snackbar(Activity a) {
        View text = last(a.getWindow().getDecorView(), R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    protected static View last(View v, int id) {
        // Walks the tree depth-first, and a later match replaces an earlier one, so the last
        // matching view in child order is returned, or null if none matches; when a parent and its
        // child both match, the child wins.
        View found = v.getId() == id ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = last(((ViewGroup) v).getChildAt(i), id);
            if (child != null) found = child;
        }
        return found;
    }

    protected JsonObject guardian(int index) {
        // The guardian at that position in the backend's guardians list; throws if the index is
        // out of range.
        return backend.data.getAsJsonArray("guardians").get(index).getAsJsonObject();
    }

    protected String school(String key) {
        return backend.data.getAsJsonObject("school").get(key).getAsString();
    }

    protected String file(String name) {
        return new StorageHelper().readTextFile(name, app);
    }

    /** Posts the form to the backend (with the session token when given), as the app does. */
    protected JsonObject post(String path, String token, String form) throws Exception {
        // The base URL comes from the app's url string resource, with the path appended.
        HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.url) + path).openConnection();
        c.setDoOutput(true);
        // The header is added only when a token is given; the login post passes null.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failing request surfaces as an exception;
        // the body must parse as a JSON object.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
