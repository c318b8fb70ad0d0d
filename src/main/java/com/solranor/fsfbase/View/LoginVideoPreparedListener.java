/*
 * Starts the login background video once the player is ready. Looping is turned on, and the view's
 * background is cleared so the frames show through.
 */
package com.solranor.fsfbase.View;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

class LoginVideoPreparedListener
    implements MediaPlayer.OnPreparedListener {

  final Login login;

  LoginVideoPreparedListener(Login loginr) {
    login = loginr;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.setLooping(true);
    login.videoBackground.setVisibility(View.VISIBLE);
    login.videoBackground.start();
    login.videoBackground.setBackgroundColor(Color.TRANSPARENT);
  }
}
