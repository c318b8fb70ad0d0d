/*
 * Reports one banner click by posting to the addClicks endpoint. It uses the base URL from
 * ServerUrl and the token of the stored user.
 */
package com.solranor.fsfbase.util;

import android.content.Context;

import java.util.ArrayList;

public class BannerClickTracker {

   private final Context context;
   private String url;
   private ArrayList<String> paramValues;
   private ArrayList<String> paramNames;

   public BannerClickTracker(Context context) {
      this.context = context;
   }

   private void buildUrl() {
      this.url = ServerUrl.getServerUrl(this.context) + "v1/banner/addClicks";
   }

   public void send() {
      // Both lists stay empty, so the POST carries only the Authorization header.
      // DebugConnectionCallback only logs the reply.
      this.buildUrl();
      this.paramValues = new ArrayList();
      this.paramNames = new ArrayList();
      VolleyConnection connection = new VolleyConnection(this.context);
      // getOrLoadUser is used here, while the other banner requests call getUser.
      connection.setToken(AppSession.getInstance().getOrLoadUser(this.context).getToken());
      connection.setListener(new DebugConnectionCallback(this));
      connection.post(this.url, this.paramValues, this.paramNames);
   }
}
