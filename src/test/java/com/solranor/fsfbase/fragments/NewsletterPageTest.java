/*
 * Hosts the newsletter page for the signed-in guardian and checks the bulletins fetched from the
 * backend. It then adds one bulletin to the backend's data and refreshes the page. Finally it
 * opens the new bulletin's detail screen and checks its title and the HTML loaded into its
 * WebView.
 */
package com.solranor.fsfbase.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.solranor.fsfbase.DetailNewsletter;
import com.solranor.fsfbase.beans.BulletinBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsletterPageTest extends PagesSignedIn {

    @Test
    public void listsRefreshesAndShowsABulletin() throws Exception {
        NewsletterFragment page = host(new NewsletterFragment());
        ListView list = activity.findViewById(R.id.lv_noticias);
        // The adapter is set only once the answer arrives, so it is null-checked before counting.
        // The backend starts with two bulletins.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Calendário de provas", ((BulletinBeans) list.getAdapter().getItem(0)).getTitle());

        // A bulletin published meanwhile shows after a refresh
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("id", "9");
        bulletin.addProperty("title", "Reunião de pais");
        bulletin.addProperty("text", "<p>Sábado, às 9h.</p>");
        bulletin.addProperty("image", "");
        // Locked because the backend's threads read the same array.
        synchronized (Backend.state()) {
            Backend.state().data.getAsJsonArray("bulletins").add(bulletin);
        }
        // onRefresh is called directly, as a pull-to-refresh would call it, and fetches the list
        // again.
        page.onRefresh();
        waitFor(() -> list.getAdapter().getCount() == 3);

        // The new bulletin was appended last, so it is row 2 of three.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailNewsletter.class.getName(), detail.getComponent().getClassName());
        DetailNewsletter screen = Robolectric.buildActivity(DetailNewsletter.class, detail).setup().get();
        assertEquals("Reunião de pais", ((android.widget.TextView) screen.findViewById(R.id.tv_titulo_noticias)).getText().toString());
        // The bulletin text reaches the detail WebView through loadDataWithBaseURL, so the data of
        // that last call must contain the paragraph added above.
        String html = shadowOf((WebView) screen.findViewById(R.id.wv_newsletter)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>Sábado, às 9h.</p>"));
    }
}
