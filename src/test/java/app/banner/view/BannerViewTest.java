package app.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;
import app.core.StringResources;

import backend.Backend;

import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        ServerConfig.setBaseUrl(RuntimeEnvironment.getApplication().getString(StringResources.url));
        AppState.getInstance().setBanner(null);
        AppState.getInstance().setLastFetchTime(0);
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + "v1/user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("email=joao%40exemplo.com.br&password=senha456".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            AppState.getInstance().setUserBeans(RuntimeEnvironment.getApplication(), new Gson().fromJson(answer.get("userBeans"), UserBeans.class));
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void showsCountsAndOpensTheBannerAndKeepsItFiveHours() throws Exception {
        ImageView image = new ImageView(activity);
        image.setVisibility(View.GONE);
        BannerView banner = new BannerView(activity, image);

        banner.loadBanner();
        waitFor(() -> AppState.getInstance().getBanner() != null && AppState.getInstance().getBanner().getImgBanner() != null
                && count("1", "views") == 1);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());

        image.performClick();
        waitFor(() -> count("1", "clicks") == 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://escola.example/feira-de-ciencias"), open.getData());

        // A new screen within five hours shows the kept banner (the backend would now pick banner 2)
        AppState.getInstance().setBanner(null);
        new BannerView(activity, image).loadBanner();
        waitFor(() -> count("1", "views") == 2);
        assertEquals("https://escola.example/feira-de-ciencias", AppState.getInstance().getBanner().getLink());

        // Five hours later it is fetched anew
        AppState.getInstance().setLastFetchTime(System.currentTimeMillis() - 18000001L);
        banner.loadBanner();
        waitFor(() -> count("2", "views") == 1);
        assertEquals("2", AppState.getInstance().getBanner().getId());
    }

    private static int count(String id, String what) {
        synchronized (Backend.state()) {
            for (JsonElement b : Backend.state().data.getAsJsonArray("banners")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return b.getAsJsonObject().get(what).getAsInt();
                }
            }
        }
        return -1;
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
