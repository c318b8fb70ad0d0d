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
    // The lost-password request runs only when the email field is empty.
    if (login.emailField.getText().toString().equals("")) {
      login.loginService
          .lostPassword(login.emailField.getText().toString());
      login.showLoadingState();
    }
  }
}
