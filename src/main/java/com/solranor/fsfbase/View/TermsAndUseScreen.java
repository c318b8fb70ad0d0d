/*
 * Shows the terms of use in a WebView, styled with the app's text and background colors. The
 * screen ignores the back button, so it closes only through the agree button, which sets result 1,
 * or in onResume once the session reports a logged-in user. A banner is shown only when BannerView
 * allows it and is reloaded on every resume.
 */
package com.solranor.fsfbase.View;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class TermsAndUseScreen extends AppCompatActivity {

  private BannerView bannerLoader;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.detail_termsanduse);
    Toolbar myToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(myToolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle("");
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    ImageView banner = findViewById(R.id.iv_banner);
    // bannerLoader stays null when banners are not allowed, which onResume checks before
    // reloading.
    if (BannerView.isBannerAllowed()) {
      bannerLoader = new BannerView(this, banner);
      bannerLoader.loadBanner();
    }

    TextView TitleLabel = findViewById(R.id.tv_page_title);
    // The title view and WebView are null-checked because the layout may lack them; the agree
    // button is not checked.
    if (TitleLabel != null) {
      TitleLabel.setText(getBaseContext().getText(R.string.lane_termsAndUse_title));
    }
    WebView wv = findViewById(R.id.wv_terms);
    if (wv != null) {
      // Colors become CSS hex by masking off alpha, and %06x keeps leading zeros. For example,
      // 0xFF0A0B0C gives "#0a0b0c".
      String styleSheet =
          "<html><head><style type=\"text/css\">body{"
              + "color: "
              + ("#"
              + String.format("%06x",
              AppConstants.getColor2(this, R.color.ColorMainText) & 0x00ffffff))
              + "; "
              + "background-color: "
              + ("#"
              + String.format("%06x",
              AppConstants.getColor2(this, R.color.ColorBackgroundScreen)
                  & 0x00ffffff))
              + " }"
              + "</style></head><body>";
      String Termos =
          (styleSheet + getString(R.string.lane_termsAndUser_content)) + "</body></html>";
      wv.getSettings().setBuiltInZoomControls(false);
      wv.getSettings().setAppCacheEnabled(true);
      wv.getSettings().setAllowFileAccess(true);
      wv.getSettings().setAllowContentAccess(true);
      wv.getSettings().setDomStorageEnabled(true);
      wv.getSettings().setJavaScriptEnabled(true);
      // With a null base URL the page is loaded from the built string itself, with no site origin.
      wv.loadDataWithBaseURL(null, Termos, "text/html", "utf-8", null);
    }
    Button agreeButton = findViewById(R.id.bt_agreeTerms);
    agreeButton.setOnClickListener(new TermsAgreeClickListener(this));
  }

  /**
   * Left empty on purpose so back cannot skip the terms.
   */
  @Override
  public void onBackPressed() {

  }

  @Override
  public void onResume() {
    super.onResume();
    if (AppSession.getInstance().isLoggedIn()) {
      // A user who is already logged in is not shown the terms, and the screen closes without
      // setting a result.
      finish();
    }
    if (bannerLoader != null) {
      // The banner is reloaded on every resume, including the first one right after onCreate.
      bannerLoader.loadBanner();
    }
  }
}
