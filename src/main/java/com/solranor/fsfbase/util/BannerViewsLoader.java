/*
 * Tells the server the banner was shown by posting an empty body to addViews with the session
 * user's token. BannerView.showBanner creates one every time it displays the banner, whether
 * cached or freshly fetched.
 */
package com.solranor.fsfbase.util;

import android.content.Context;

import java.util.ArrayList;

public class BannerViewsLoader {
   private final Context context;
   private String url;
   private ArrayList<String> paramValues;
   private ArrayList<String> paramNames;


   public BannerViewsLoader(Context context) {
      this.context = context;
   }

   private void buildUrl() {
      this.url = ServerUrl.getServerUrl(this.context) + "v1/banner/addViews";
   }

   public void loadViews() {
      this.buildUrl();
      this.paramValues = new ArrayList();
      this.paramNames = new ArrayList();
      VolleyConnection connection = new VolleyConnection(this.context);
      // getUser must already hold a user here, since its token is read without a check.
      connection.setToken(AppSession.getInstance().getUser().getToken());
      connection.setListener(new BannerRequestCallback(this));
      connection.post(this.url, this.paramValues, this.paramNames);
   }
}
