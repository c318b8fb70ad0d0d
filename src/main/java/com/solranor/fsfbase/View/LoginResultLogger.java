/*
 * Writes login result callbacks to the debug log: the message, then the error flag as text. It
 * does not change the login screen.
 */
package com.solranor.fsfbase.View;

import android.util.Log;

import auth.login.callback.LoginResultReporter;

class LoginResultLogger
    implements LoginResultReporter.LoginResultListener {

  final Login login;

  LoginResultLogger(Login loginr) {
    login = loginr;
  }

  @Override
  public void logResult(boolean isError, String logMessage) {
    Log.d(Login.class.getSimpleName(), logMessage);
    Log.d(Login.class.getSimpleName(), String.valueOf(isError));
  }
}
