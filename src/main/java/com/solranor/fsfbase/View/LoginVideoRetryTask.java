/*
 * Delayed retry posted by LoginVideoErrorListener. It reaches the login screen through that
 * listener and rebuilds its video background.
 */
package com.solranor.fsfbase.View;

class LoginVideoRetryTask implements Runnable {

  final LoginVideoErrorListener errorListener;

  LoginVideoRetryTask(
      LoginVideoErrorListener errorListenerr) {
    errorListener = errorListenerr;
  }

  @Override
  public void run() {
    errorListener.login.setupVideoBackground();
  }
}
