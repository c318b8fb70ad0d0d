/*
 * Checks the banner's whole cycle against the test backend. A fetched banner is shown and counted
 * as viewed, and a click is counted and opens the link. For five hours, new screens reuse the
 * banner kept in AppState; after that a fresh one is fetched. The backend keeps view and click
 * counters for each banner id, and count reads them to confirm each step.
 */
package app.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.banner.core.AppState;
import app.ui.profile.SignedIn;

import backend.Backend;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest extends SignedIn {

    private Activity activity;

    @Before
    public void openScreen() {
        // Clearing the kept banner and its fetch time makes the first loadBanner fetch from the
        // backend instead of reusing state left by another test.
        AppState.getInstance().setBanner(null);
        AppState.getInstance().setLastFetchTime(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsCountsAndOpensTheBannerAndKeepsItFiveHours() throws Exception {
        ImageView image = new ImageView(activity);
        // Starts hidden, so the later check proves that loadBanner made it visible.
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
        // The banner was cleared but the fetch time was kept, so this screen shows the kept banner
        // and adds a second view to banner 1 instead of fetching.
        new BannerView(activity, image).loadBanner();
        waitFor(() -> count("1", "views") == 2);
        assertEquals("https://escola.example/feira-de-ciencias", AppState.getInstance().getBanner().getLink());

        // Five hours later it is fetched anew
        AppState.getInstance().setLastFetchTime(System.currentTimeMillis() - 18000001L);
        // 18000001 ms is five hours (18,000,000 ms) plus one, just past the keep limit, so this
        // load fetches again and gets banner 2.
        banner.loadBanner();
        waitFor(() -> count("2", "views") == 1);
        assertEquals("2", AppState.getInstance().getBanner().getId());
    }

    private static int count(String id, String what) {
        // Reads the backend's counters while holding its lock, and returns -1 when no banner has
        // that id.
        synchronized (Backend.state()) {
            for (JsonElement b : Backend.state().data.getAsJsonArray("banners")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return b.getAsJsonObject().get(what).getAsInt();
                }
            }
        }
        return -1;
    }
}
