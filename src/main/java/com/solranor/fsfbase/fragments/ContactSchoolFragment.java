/*
 * Shows the school's contact text from the current user's session in a WebView, wrapped in a small
 * HTML page whose body text colour comes from the ColorMainText resource. The view is built in
 * onCreateView, which also loads the optional banner. onResume reloads the banner and finishes the
 * host activity when the session's logged-in flag is set. The menu callbacks add no items and
 * always allow going back.
 */
package com.solranor.fsfbase.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class ContactSchoolFragment extends Fragment implements MenuActivity.FragmentMenuCallback {
    private Activity activity;
    private BannerView bannerHelper;
    private WebView contactWebView;

    /**
     * Return new instance of this fragment. Required for navigation.
     *
     * @return new instance of ContactSchoolFragment
     */
    public static ContactSchoolFragment newInstance() {
        return new ContactSchoolFragment();
    }

    /**
     * Needs activity and contactWebView, so it may run only after onCreateView has assigned both.
     */
    private void loadContactInfo() {
        // The colour is masked with 0x00ffffff to drop the alpha byte before hex conversion, so an
        // opaque 0xFF336699 becomes "336699".
        String htmlContent = "<html><head><style type=\"text/css\">body{color: #"
                + Integer.toHexString(AppConstants.getColor2(activity, R.color.ColorMainText) & 0x00ffffff)
                + "; min-height: 300px;} }</style></head><body>"
                + AppSession.getInstance().getUser().getTexts()
                .getContactschoolText() + "</body></html>";
        Log.v(AppConstants.getLogTag(),"Contatos " + htmlContent + " - " + AppSession.getInstance().getUser().getTexts()
                .getContactschoolText());
        // These settings are applied before loadDataWithBaseURL so the page loads with them in
        // effect.
        contactWebView.getSettings().setBuiltInZoomControls(false);
        contactWebView.getSettings().setAppCacheEnabled(true);
        contactWebView.getSettings().setAllowFileAccess(true);
        contactWebView.getSettings().setAllowContentAccess(true);
        contactWebView.getSettings().setDomStorageEnabled(true);
        contactWebView.getSettings().setJavaScriptEnabled(true);
        // The HTML built above is rendered with a null base URL.
        contactWebView.loadDataWithBaseURL(null, htmlContent, "text/html",
                "utf-8", null);
    }

    /**
     * On Create method to set the screen view and load data on screen
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.contact_school, container,
                false);
        ImageView imgBanner = (ImageView) rootView.findViewById(R.id.iv_banner);
        if (BannerView.isBannerAllowed()) {
            bannerHelper = new BannerView(activity, imgBanner);
            bannerHelper.loadBanner();
        }
        contactWebView = (WebView) rootView.findViewById(R.id.wv_contactInfo);
        loadContactInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // CalendarFragment.handleScheduleJson sets this flag on its custom error code; while it is
        // set, coming back to this screen closes the host activity.
        if (AppSession.getInstance().isLoggedIn())
            this.activity.finish();
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
        }
    }

    @Override
    public void onItemSelected(MenuItem item) {

    }

    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {
        return true;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
