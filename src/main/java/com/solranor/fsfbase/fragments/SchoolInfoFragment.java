/*
 * Shows the school's information text inside a WebView, under a title and an optional banner. The
 * page is built from the session user's Text.schoolText with the app's main text colour. Like
 * NewsletterFragment, it closes its activity on resume when the session's logged-in flag is set.
 */
package com.solranor.fsfbase.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class SchoolInfoFragment extends Fragment implements MenuActivity.FragmentMenuCallback {

    private Activity activity;
    private WebView webView;
    private BannerView bannerHelper;

    public static SchoolInfoFragment newInstance() {
        return new SchoolInfoFragment();
    }

    private void loadSchoolHtml() {

        int color = AppConstants.getColor2(activity, R.color.ColorMainText);
        // Masking with 0xffffff drops the alpha byte and %06x zero-pads, so 0xFF336699 becomes
        // "#336699" and 0xFF0000FF becomes "#0000ff".
        String hexColor = "#" + String.format("%06x", color & 0xffffff);
        int color_back = AppConstants.getColor2(activity, R.color.ColorBackgroundScreen);
        String hexColorBack = "#" + String.format("%06x", color_back & 0xffffff);

        //Create page
        String html = "<html><head><style type=\"text/css\">body{color: " + hexColor + ";" +
                " min-height: 300px;}</style></head>" +
                "<body>" + AppSession.getInstance().getUser().getTexts().getSchoolText() + "</body></html>";

        //Load web
        webView.getSettings().setBuiltInZoomControls(false);
        // schoolText goes into the body as raw HTML, so its tags render as markup. An empty text,
        // when checkEmptyText has not run, gives a blank page.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL, relative links or images in schoolText have no base to resolve
        // against. The page is passed as an in-memory string, not fetched.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();
        View rootView = inflater.inflate(R.layout.school_info, container, false);

        TextView schoolName = (TextView) rootView.findViewById(R.id.tv_titulo_colegio);
        schoolName.setText(activity.getBaseContext().getText(R.string.schoolName));


        ImageView bannerImage = (ImageView) rootView.findViewById(R.id.iv_banner);

        if (BannerView.isBannerAllowed()) {
            bannerHelper = new BannerView(activity, bannerImage);
            bannerHelper.loadBanner();
        }

        webView = (WebView) rootView.findViewById(R.id.wv_colegio);
        // Needs both activity and webView, so it must stay after they are assigned above.
        loadSchoolHtml();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same check as NewsletterFragment.onResume: the logged-in flag set by parseBulletin
        // closes this screen's activity too.
        if (AppSession.getInstance().isLoggedIn()) {
            activity.finish();
        }

        if (bannerHelper != null) {
            bannerHelper.loadBanner();
        }
    }


    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {
        return true;
    }

    @Override
    public void onItemSelected(MenuItem menuItem) {
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
