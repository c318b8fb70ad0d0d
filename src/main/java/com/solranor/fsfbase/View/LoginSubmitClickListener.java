package com.solranor.fsfbase.View;

import android.view.View;

class LoginSubmitClickListener
    implements View.OnClickListener {

  final Login login;

  LoginSubmitClickListener(Login loginr) {
    login = loginr;
  }

  @Override
  public void onClick(View v) {
    // The lost-password request runs only once an email has been typed.
    if (!login.emailField.getText().toString().equals("")) {
      login.loginService
          .loginWithCode(login.emailField.getText().toString());
      login.showLoadingState();
    }
  }
}
