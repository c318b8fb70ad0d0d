/*
 * Base class for screen tests. Before each test it resets snackbar tracking, starts the backend,
 * points ServerConfig at the URL from the app's resources, logs in and puts the returned user into
 * AppState. After each test it stops the backend, so baseUrl and the session exist only while a
 * test runs. The helpers post forms to the backend, run the main looper for a set time or until a
 * condition holds, and find the last snackbar text in a view tree.
 */
package app.ui.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;
import app.core.StringResources;
import app.core.ViewIds;

import backend.Backend;

import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.google.android.material.snackbar.FreshSnackbars;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in and logs Maria (two children, two vehicles) in, keeping her session
 * in AppState as the login does; helpers to call the backend and to wait for its answers.
 */
public abstract class SignedIn {

    /**
     * Robolectric's application context, shared with subclasses.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    protected String baseUrl;

    @Before
    public void signIn() throws Exception {
        FreshSnackbars.reset();
        // Retries every 500 ms. After 120 failed retries, about a minute, the last BindException
        // is rethrown and the test fails.
        for (int i = 0; ; i++) {
            try {
                Backend.start();
                break;
            } catch (java.net.BindException e) {
                // another build on this machine has the stand-in's port for a moment
                if (i == 120) throw e;
                Thread.sleep(500);
            }
        }
        // The app's own URL resource is set on ServerConfig, so app code and call() reach the same
        // backend.
        baseUrl = context.getString(StringResources.url);
        ServerConfig.setBaseUrl(baseUrl);
        JsonObject answer = call("v1/user/login", null, "email", "maria@exemplo.com.br", "password", "senha123");
        // The userBeans part of the login answer is parsed with PostProcessingEnabler registered,
        // then stored with the application context.
        AppState.getInstance().setUserBeans(context, new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler())
                .create().fromJson(answer.get("userBeans"), UserBeans.class));
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Posts the name/value pairs to the backend (as the logged-in user when token is given). */
    protected JsonObject call(String path, String token, String... pairs) throws Exception {
        // Pairs alternate name and value, and only values are URL-encoded. For example, "email",
        // "a@b" gives email=a%40b. An odd count fails on the last name with
        // ArrayIndexOutOfBoundsException.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        // With output enabled, writing the body turns the request into a POST.
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a failing call fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected String token() {
        return AppState.getInstance().getUserBeans().getToken();
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s of each,
        // before the final check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The text of the newest snackbar shown in the view, or null. */
    protected static String snackbar(View root) {
        String text = null;
        if (root.getId() == ViewIds.snackbar_text) text = ((TextView) root).getText().toString();
        // Walks the tree depth first. A later match overwrites an earlier one, so the last
        // snackbar text in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String child = snackbar(((ViewGroup) root).getChildAt(i));
            if (child != null) text = child;
        }
        return text;
    }
}
