/*
 * Fetches, shows and tracks a banner image inside a given ImageView. loadBanner either reuses the
 * banner kept in AppSession, if the last fetch was under five hours ago, or posts to getBanner
 * with a density tier. A successful reply is stored in AppSession, shown, and its fetch time saved
 * to a file and the banner to preferences. Showing the banner also posts a view count, and a tap
 * posts a click count before opening the banner link. AppSession's banner and last sync time are
 * the state shared with the other banner classes.
 */
package com.solranor.fsfbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetBannerJson;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class BannerView {
   private final Context context;
   private final ImageView imageView;
   private static Toast toast;
   private String url;
   private int densityTier;
   private ArrayList<String> paramValues;
   private ArrayList<String> paramNames;


   /**
    * The imageView may be null; the click listener and scale type are then skipped.
    */
   public BannerView(Activity context, ImageView imageView) {
      this.context = context;
      this.imageView = imageView;
      if (this.imageView != null) {
         this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
         this.imageView.setOnClickListener(new BannerClickListener(this));
      }

      // Maps screen density to the tier sent as the "size" parameter: up to 0.75 gives 0, 1.0
      // gives 1, 1.5 gives 2, 2.0 gives 3, 3.0 gives 4, and 4.0 gives 5. A density of 2.625 lands
      // on 4, and anything above 4.0 keeps the default 0.
      if (this.context.getResources().getDisplayMetrics().density <= 0.75F) {
         this.densityTier = 0;
      } else if (this.context.getResources().getDisplayMetrics().density <= 1.0F) {
         this.densityTier = 1;
         // At density 1.0 the tier rises to 2 when the sizeY_tabbar dimension resolves to a
         // positive size; a missing resource leaves it at 1.
         try {
            float dimension = this.context.getResources().getDimension(R.dimen.sizeY_tabbar);
            if (dimension > 0.0F) {
               this.densityTier = 2;
            }
         } catch (Resources.NotFoundException ignored) {
         }
      } else if (this.context.getResources().getDisplayMetrics().density <= 1.5F) {
         this.densityTier = 2;
      } else if (this.context.getResources().getDisplayMetrics().density <= 2.0F) {
         this.densityTier = 3;
      } else if (this.context.getResources().getDisplayMetrics().density <= 3.0F) {
         this.densityTier = 4;
      } else if (this.context.getResources().getDisplayMetrics().density <= 4.0F) {
         this.densityTier = 5;
      }

   }

   public static boolean isBannerAllowed() {
      UserBeans u = AppSession.getInstance().getUser();
      // With no user or no settings the banner is allowed; otherwise it is allowed only when
      // allowBanner is exactly 1.
      return u != null && u.getSettings() != null ? u.getSettings().getAllowBanner() == 1 : true;
   }

   private void requestBanner() {
      this.buildUrl();
      this.buildParams();
      VolleyConnection connection = new VolleyConnection(this.context);
      // getUser must already hold a user here, since its token is read without a check.
      connection.setToken(AppSession.getInstance().getUser().getToken());
      connection.setListener(new BannerConnectionCallback(this));
      connection.post(this.url, this.paramValues, this.paramNames);
   }

   /**
    * The click is sent before the link is opened, so it is counted even if opening fails.
    */
   final void openLink() {
      (new BannerClickTracker(this.context)).send();

      try {
         String link = AppSession.getInstance().getBanner().getLink();
         if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
         }

         Intent i = new Intent("android.intent.action.VIEW");
         i.setData(Uri.parse(link));
         this.context.startActivity(i);
      } catch (Exception ex) {
         // Any failure, such as a missing banner or link or no app to open the URL, shows an error
         // toast. The previous toast is cancelled first, so repeated taps do not queue several.
         if (toast != null) {
            toast.cancel();
         }

         toast = Toast.makeText(this.context, this.context.getString(R.string.toast_error_url_banner), Toast.LENGTH_LONG);
         toast.show();
      }
   }

   private void recordImpression() {
      // The new time is stored in the session before it is written, so the file and the session
      // hold the same value.
      AppSession.getInstance().setLastSyncTime(System.currentTimeMillis());
      StorageHelper storage = new StorageHelper();
      storage.writeTextFile("" + AppSession.getInstance().getLastSyncTime(), AppConstants.getBannerFileName(), this.context);
      storage.saveBanner(AppConstants.getBannerPreferenceKey(), this.context);
   }

   private void showBanner() {
      // A bitmap kept from an earlier download is reused. Otherwise ImageFetcher in mode -1
      // downloads it and stores the bitmap back into the session banner for next time.
      if (AppSession.getInstance().getBanner().getImgBanner() != null) {
         this.imageView.setImageBitmap(AppSession.getInstance().getBanner().getImgBanner());
      } else {
         ImageFetcher imageFetcher = new ImageFetcher(this.context, AppSession.getInstance().getBanner().getBanner());
         imageFetcher.setImageView(this.imageView);
         imageFetcher.setStudentIndex(0);
         imageFetcher.setMode(-1);
         imageFetcher.load();
      }

      (new BannerViewsLoader(this.context)).loadViews();
      this.imageView.setVisibility(View.VISIBLE);
   }

   private void buildParams() {
      this.paramValues = new ArrayList();
      this.paramNames = new ArrayList();
      this.paramValues.add("" + this.densityTier);
      this.paramNames.add("size");
   }

   private void buildUrl() {
      this.url = ServerUrl.getServerUrl(this.context) + "v1/banner/getBanner";
   }

   public void loadBanner() {
      long ts = System.currentTimeMillis();
      // A last sync time of 0 means no fetch has happened yet, which always leads to
      // requestBanner.
      long delta = ts - AppSession.getInstance().getLastSyncTime();
      // a fetched banner is reused for up to five hours
      if (AppSession.getInstance().getLastSyncTime() != 0L && delta <= 18000000L) {
         // After a restart the session banner can be null while the time is still within the
         // window, so it is reloaded from preferences. Example: a fetch 4 hours ago gives delta
         // 14,400,000, which is within 18,000,000.
         if (AppSession.getInstance().getBanner() == null) {
            StorageHelper storage = new StorageHelper();
            AppSession.getInstance().setBanner(storage.loadBanner(AppConstants.getBannerPreferenceKey(), this.context));
         }

         this.showBanner();
      } else {
         this.requestBanner();
      }

   }

   final void onBannerLoaded(String result) {
      GetBannerJson obj = (new Gson()).fromJson(result, GetBannerJson.class);
      // Only a returnID of 0 updates the banner. Any other value leaves the view and the stored
      // time untouched, so the next loadBanner asks the server again.
      if (obj.getInfoReturn().getReturnID() == 0) {
         AppSession.getInstance().setBanner(obj.getInfo().getBanner());
         this.showBanner();
         this.recordImpression();
      }

   }
}
