/*
 * Callback for the banner click post that logs the start of the request and the reply body under
 * the app log tag.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

import com.android.volley.VolleyError;

class DebugConnectionCallback implements VolleyConnection.ConnectionCallback {

   final BannerClickTracker manager;

   DebugConnectionCallback(BannerClickTracker manager) {
      this.manager = manager;
   }

   @Override
   public void onResponse(String response) {
      Log.i(AppConstants.getLogTag(), response);
   }

   @Override
   public void onStart() {
      Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
   }

   /**
    * Errors are ignored, so a failed click report leaves no trace.
    */
   @Override
   public void onError(int statusCode, VolleyError error) {

   }
}
