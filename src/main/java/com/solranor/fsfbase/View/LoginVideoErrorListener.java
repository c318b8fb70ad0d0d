/*
 * Handles a login background video error. It logs the codes and, one second later, builds the
 * video background again. Returning true marks the error as handled, so the player does not go on
 * to its completion callback.
 */
package com.solranor.fsfbase.View;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.solranor.fsfbase.util.AppConstants;

class LoginVideoErrorListener implements MediaPlayer.OnErrorListener {

  final Login login;

  LoginVideoErrorListener(Login loginr) {
    login = loginr;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    Log.v(AppConstants.getLogTag(), "Error loading Video = " + what + " " + extra);
    Handler handler = new Handler();
    // Each new error schedules another retry, so a video that keeps failing is retried once a
    // second.
    handler.postDelayed(new LoginVideoRetryTask(this), 1000);
    return true;
  }
}
