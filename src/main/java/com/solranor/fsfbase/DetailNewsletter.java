/*
 * Detail screen for the bulletin chosen in AppSession, picked by getSelectedBulletinIndex() from
 * getBulletins(). onCreate shows the header, the bulletin title, its image through Glide or a logo
 * fallback, and its text as HTML in a WebView colored from app resources. A banner is created only
 * when BannerView allows it, while its container is always made visible. On resume the screen
 * closes once the session reports a logged-in user, and an existing banner is reloaded.
 */
package com.solranor.fsfbase;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class DetailNewsletter extends AppCompatActivity {

    private BannerView bannerLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_newsletter);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	getWindow().setStatusBarColor(AppConstants.getColor2(this,
                    R.color.ColorFSFBackgroundAppBar));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Get the support action bar
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView banner_container = (ImageView) findViewById(R.id.iv_banner);

        // When banners are not allowed, bannerLoader stays null, which onResume checks before
        // reloading.
        if(BannerView.isBannerAllowed()) {
            bannerLoader = new BannerView(this, banner_container);
            bannerLoader.loadBanner();
        }

        // Made visible even when no BannerView was created for it.
        banner_container.setVisibility(View.VISIBLE);

        // The selected index must name an existing entry of getBulletins(); the same lookup is
        // repeated for the title and text below.
        String imageUrl = AppSession.getInstance().getBulletins().get(AppSession.getInstance().getSelectedBulletinIndex()).getImage();
        ImageView imageView = (ImageView) findViewById(R.id.imageNewsletter);
        ImageView imageLogo = (ImageView) findViewById(R.id.imageLogo);

        // A null or empty URL shows the logo and hides imageNewsletter; any other value is loaded
        // by Glide and scaled with FitCenter to fit the view.
        if (imageUrl == null || imageUrl.equals("")) {
            imageLogo.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            imageLogo.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .transform(new Transformation[]{new FitCenter()}))
                    .into(imageView);
        }

        TextView tv_topo_noticia = (TextView) findViewById(R.id.tv_topo_noticia);
        if (tv_topo_noticia != null)
            tv_topo_noticia.setText(getBaseContext().getText(R.string.menu_newsletter));

        TextView tv_titulo_noticia = (TextView) findViewById(R.id.tv_titulo_noticias);
        if (tv_titulo_noticia != null)
            tv_titulo_noticia.setText(AppSession.getInstance().getBulletins().get(AppSession.getInstance().getSelectedBulletinIndex()).getTitle());

        String strHtml = null;
        // The & 0x00ffffff mask removes alpha so %06x gives six hex digits: 0xFF202020 becomes
        // "#202020"; unmasked, the negative int would format as eight digits.
        String strColor= "#" + String.format("%06x", AppConstants.getColor2(this, R.color.ColorMainText) & 0x00ffffff);
        String strBackground= "#" + String.format("%06x", AppConstants.getColor2(this, R.color.ColorBackgroundScreen) & 0x00ffffff);

        // Only color and background are styled; the bulletin text is inserted into the body as
        // HTML markup.
        strHtml = "<html><head><style type=\"text/css\">body{color: "+ strColor + "; background-color: "+ strBackground+ " }</style></head>" +
                "<body>" + AppSession.getInstance().getBulletins().get(AppSession.getInstance().getSelectedBulletinIndex()).getText() + "</body></html>";

        WebView myWebView = (WebView) findViewById(R.id.wv_newsletter);
        if (myWebView != null) {
            // Configure the web view and show the generated page
            myWebView.getSettings().setBuiltInZoomControls(false);
            myWebView.getSettings().setAppCacheEnabled(true);
            myWebView.getSettings().setAllowFileAccess(true);
            myWebView.getSettings().setAllowContentAccess(true);
            myWebView.getSettings().setDomStorageEnabled(true);
            myWebView.getSettings().setJavaScriptEnabled(true);
            // No base URL is given, so the page consists solely of strHtml, read as UTF-8.
            myWebView.loadDataWithBaseURL(null,strHtml, "text/html", "utf-8", null);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Home/Up button closes this screen
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // finish() only requests closing; execution continues, so the banner reload still happens.
        if(AppSession.getInstance().isLoggedIn()) {
            finish();
        }

        if(bannerLoader != null) {
            bannerLoader.loadBanner();
        }
    }

}
