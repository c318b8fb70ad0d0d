/*
 * Static helpers the lane tests share. startAndLogin starts the backend, opens every waiting
 * area's hours across the whole day and fixes the backend clock at the given local school time. It
 * then logs in over HTTP, stores the user the way the app's login does and grants location and
 * storage permissions. moveTo, idle and waitFor move the device and advance the main looper, while
 * calls and snackbar read results from the backend's data and the view tree.
 */
package app.lane;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;
import app.core.ViewIds;

import backend.Backend;
import backend.State;

import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Beans.Gson.GetLoginJson;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the lane tests share: the backend stand-in at a school time, a guardian logged in as the
 * login page leaves it, the device's location, and waiting for answers on the main looper.
 */
public final class LaneTestSupport {

    /**
     * Tests move here to be inside a waiting area, and 0.05 degrees north of it to be outside.
     */
    static final double AREA1_LAT = -20.4630, AREA1_LON = -54.6160;

    private LaneTestSupport() {
    }

    /** Starts the school at the given local time and logs the guardian in. */
    public static State startAndLogin(String email, String password, String schoolTime) throws Exception {
        State state = Backend.start();
        // the areas call all day, so the device's own clock is inside the calling hours too
        for (JsonElement area : state.data.getAsJsonArray("waitingAreas")) {
            // Two windows cover the day, 00:00 to 11:59 and 12:00 to 23:59, so a school time of
            // 12:00:00 falls in the afternoon window.
            area.getAsJsonObject().add("morning", hours("00:00", "11:59"));
            area.getAsJsonObject().add("afternoon", hours("12:00", "23:59"));
        }
        // The local school time is taken in the school's zone and turned into an instant, so the
        // backend sees the same moment whatever zone it reports in.
        Backend.setClock(Clock.fixed(LocalDateTime.parse("2026-03-02T" + schoolTime)
                .atZone(ZoneId.of("America/Campo_Grande")).toInstant(), ZoneId.of("UTC")));
        Application app = RuntimeEnvironment.getApplication();
        ServerConfig.setBaseUrl("");
        String base = ServerConfig.getBaseUrl(app);
        // The body is a form sent as it stands, with the email and password not URL-encoded, so
        // neither may contain & or =.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "v1/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on a status of 400 or more, which fails the setup.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        UserBeans user = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create()
                .fromJson(body, GetLoginJson.class).getUserBeans();
        AppState.getInstance().setUserBeans(app, user);
        AppState.getInstance().clearStudents();
        new GeofenceManager(app).saveLoginData(user);
        // the tutorial was seen on an earlier visit
        app.getSharedPreferences("loadInfo", Context.MODE_PRIVATE).edit().putString("tutorialLane", "1").apply();
        // Granted in advance so the page never stops at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return state;
    }

    /**
     * A two-element array [from, to], the shape of the areas' morning and afternoon fields.
     */
    static JsonArray hours(String from, String to) {
        JsonArray window = new JsonArray();
        window.add(from);
        window.add(to);
        return window;
    }

    /** The device is at the given place now. */
    static void moveTo(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        // The fix carries the current wall time and elapsed time.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        // idle lets listeners on the main thread receive the fix before the caller continues.
        idle();
    }

    /** Runs what the main thread has due, letting a frame's time pass (layout, short delays). */
    static void idle() {
        // Moves the looper's clock forward by 20 ms and runs everything that falls due in that
        // span, so short posted delays run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (answers come from the network threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fifteen seconds of wall time, not looper time. Each round advances the looper 20 ms,
        // then sleeps 20 ms so network threads can post their answers.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The calls the school recorded, newest last. */
    static List<JsonObject> calls(State state) {
        List<JsonObject> calls = new ArrayList<>();
        // The list is built under the state's lock, and its elements are the backend's own
        // objects.
        synchronized (state) {
            // The "calls" key is absent until the first call, which gives an empty list.
            if (state.data.has("calls")) {
                state.data.getAsJsonArray("calls").forEach(e -> calls.add(e.getAsJsonObject()));
            }
        }
        return calls;
    }

    /**
     * Closes the message bar on screen by its button, so the next one shows at once: Material keeps
     * a waiting one only weakly.
     */
    static void closeSnackbar(View root) throws InterruptedException {
        waitFor(() -> snackbar(root) != null);
        // The action button dismisses the bar, and a second of looper time lets it finish leaving.
        root.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the newest message bar on screen, or null. */
    static String snackbar(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        // In this depth-first walk the last match is taken as the newest bar.
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    private static void collect(View v, List<TextView> found) {
        // Matches by the message bar's text id and by type, anywhere in the tree.
        if (v.getId() == ViewIds.snackbar_text && v instanceof TextView) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }
}
