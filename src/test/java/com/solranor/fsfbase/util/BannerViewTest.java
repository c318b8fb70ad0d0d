/*
 * Exercises BannerView, which fills an ImageView with the banner kept in AppSession and fetches a
 * new one from the backend at most once every five hours. Setup signs in by posting a raw login
 * form and storing the user. The test loads a banner and checks that it is shown, saved to storage
 * and counted as a view. It then taps it to count a click and open its link. Finally it reloads
 * twice, once inside the five hours, reusing the same banner, and once after, fetching the next
 * one. View and click counts are read from the backend's own data.
 */
package com.solranor.fsfbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import backend.Backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    private Activity activity;

    @Before
    public void signIn() throws Exception {
        Backend.start();
        ServerUrl.setServerUrl(RuntimeEnvironment.getApplication().getString(R.string.url));
        // Clearing the banner and the sync time makes the first loadBanner fetch, because a sync
        // time of 0 lies far more than five hours in the past.
        AppSession.getInstance().setBanner(null);
        AppSession.getInstance().setLastSyncTime(0);
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrl.getServerUrl(RuntimeEnvironment.getApplication()) + "v1/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The form is written already encoded, with the at sign as %40.
            out.write("email=maria%40exemplo.com.br&password=senha123".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            AppSession.getInstance().setUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(answer.get("userBeans"), UserBeans.class));
        }
        // A plain Activity hosts the ImageView and records the intent the banner starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void showsCountsAndOpensTheBannerAndKeepsItFiveHours() throws Exception {
        ImageView image = new ImageView(activity);
        // Starts hidden, so the VISIBLE check proves loadBanner showed it.
        image.setVisibility(View.GONE);
        BannerView banner = new BannerView(activity, image);

        banner.loadBanner();
        // All three parts are needed: the banner object, its image, and the backend having counted
        // one view of banner 1.
        waitFor(() -> AppSession.getInstance().getBanner() != null && AppSession.getInstance().getBanner().getImgBanner() != null
                && views("1") == 1);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // The banner is also saved through StorageHelper under the "preferenceBanner" key.
        assertEquals("1", new StorageHelper().loadBanner("preferenceBanner", activity).getId());

        image.performClick();
        // The tap reports a click to the backend and opens the banner's link with ACTION_VIEW.
        waitFor(() -> clicks("1") == 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://escola.example/feira-de-ciencias"), open.getData());

        // Within five hours the same banner is shown again (the backend would now pick banner 2)
        banner.loadBanner();
        // Reusing the cached banner still reports a view, so banner 1's count reaches 2.
        waitFor(() -> views("1") == 2);
        assertEquals("1", AppSession.getInstance().getBanner().getId());

        // Five hours later it is fetched anew
        AppSession.getInstance().setLastSyncTime(System.currentTimeMillis() - 18000001L);
        // Five hours are 5 × 3600 × 1000 = 18,000,000 ms. Setting the last sync one millisecond
        // further back puts it just past the limit, so this load fetches.
        banner.loadBanner();
        waitFor(() -> views("2") == 1);
        assertEquals("2", AppSession.getInstance().getBanner().getId());
    }

    private static int views(String id) {
        return count(id, "views");
    }

    private static int clicks(String id) {
        return count(id, "clicks");
    }

    /**
     * Reads one banner counter from the backend data under its lock. For an unknown id it returns
     * -1, which keeps waitFor polling instead of matching.
     */
    private static int count(String id, String what) {
        synchronized (Backend.state()) {
            for (com.google.gson.JsonElement b : Backend.state().data.getAsJsonArray("banners")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return b.getAsJsonObject().get(what).getAsInt();
                }
            }
        }
        return -1;
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds, each a 10 ms sleep plus 10 ms of main-looper time, about five
        // seconds in all. A last check then throws AssertionError.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
