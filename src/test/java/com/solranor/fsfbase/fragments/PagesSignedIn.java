/*
 * Base for page tests. Before each test it starts the backend, points ServerUrl at it, clears the
 * session's cached schedule and bulletins, and logs a guardian in by posting straight to the login
 * endpoint. The returned user is stored in AppSession. Tests then show a page with host, which
 * replaces activity, and poll with waitFor while the backend answers on other threads. The backend
 * is stopped after each test.
 */
package com.solranor.fsfbase.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import backend.Backend;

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
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in and logs a guardian in, keeping the user in AppSession as the login
 * does; hosts a menu page in an activity and waits for the backend's answers.
 */
public abstract class PagesSignedIn {

    /**
     * Host of the page shown most recently. Every call to host replaces it, so views must be
     * looked up after that call.
     */
    protected AppCompatActivity activity;

    @Before
    public void signIn() throws Exception {
        FreshSnackbars.reset();
        Backend.start();
        // Must come before logIn, because call builds every request URL from ServerUrl.
        ServerUrl.setServerUrl(RuntimeEnvironment.getApplication().getString(R.string.url));
        AppSession session = AppSession.getInstance();
        // AppSession is one shared instance, so without this reset its state would carry over from
        // the previous test.
        session.setLoggedIn(false);
        session.setScheduleDataParents(new ArrayList<>());
        session.setBulletins(new ArrayList<>());
        logIn("maria@exemplo.com.br", "senha123");
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Posts the credentials and stores the answer's "userBeans" object as the session user. A
     * later call replaces the user signed in during setup.
     */
    protected void logIn(String email, String password) throws Exception {
        JsonObject answer = call("v1/user/login", "email", email, "password", password);
        AppSession.getInstance().setUser(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(answer.get("userBeans"), UserBeans.class));
    }

    /** Posts the name/value pairs to the backend without a token. */
    protected static JsonObject call(String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        // pairs alternates names and values, and only the values are URL-encoded. An odd count
        // throws ArrayIndexOutOfBoundsException on the missing value. For ("email", "a b") the
        // body is email=a+b.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrl.getServerUrl(RuntimeEnvironment.getApplication()) + path).openConnection();
        // With output enabled, HttpURLConnection sends a POST with the form as its body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For an error status getInputStream throws IOException, so a failed call fails the test
        // instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Shows the page as MenuActivity does, in the frame of a host activity. */
    protected <T extends Fragment> T host(T page) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the page synchronously, so its views exist when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds, each a 10 ms sleep that lets other threads answer plus 10 ms of
        // main-looper time to deliver their callbacks. That is about five seconds of wall time at
        // most.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more so that a condition met in the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    protected String snackbar() {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar is showing.
        return text == null ? null : text.getText().toString();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
