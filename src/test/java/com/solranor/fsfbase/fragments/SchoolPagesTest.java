/*
 * Hosts the school information and contact pages and checks that each loads the matching text from
 * the signed-in user's profile into its WebView. No waitFor is used, so the content must be loaded
 * while the page is created.
 */
package com.solranor.fsfbase.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolPagesTest extends PagesSignedIn {

    private String page(int webView) {
        // Returns the data of the WebView's last loadDataWithBaseURL call.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void schoolInfoShowsTheSchoolsText() {
        host(new SchoolInfoFragment());
        assertEquals(activity.getString(R.string.schoolName), text(R.id.tv_titulo_colegio));
        String schoolText = AppSession.getInstance().getUser().getTexts().getSchoolText();
        // Checks that the profile text holds the school's name first, so the containment check
        // below compares real content.
        assertTrue(schoolText.contains("Colégio Exemplo"));
        assertTrue(page(R.id.wv_colegio).contains(schoolText));
    }

    @Test
    public void contactShowsTheSchoolsContacts() {
        host(new ContactSchoolFragment());
        String contactText = AppSession.getInstance().getUser().getTexts().getContactschoolText();
        // Checks that the profile text holds the school's address first, so the containment check
        // below compares real content.
        assertTrue(contactText.contains("secretaria@escola.example"));
        assertTrue(page(R.id.wv_contactInfo).contains(contactText));
    }
}
