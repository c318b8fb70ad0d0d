package com.solranor.fsfbase.View;

import android.util.Log;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

/**
 * Writes each login result to the debug log under the Login class name.
 */
class LoginResultLogger
    implements MaskedTextChangedListener.ValueListener {

  final Login login;

  LoginResultLogger(Login loginr) {
    login = loginr;
  }

  @Override
  public void onTextChanged(boolean isError, String logMessage) {
    Log.d(Login.class.getSimpleName(), logMessage);
    Log.d(Login.class.getSimpleName(), String.valueOf(isError));
  }
}
