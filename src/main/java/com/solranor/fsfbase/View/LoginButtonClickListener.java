/*
 * View click handler that passes every click to Login.recoverPassword; it does not start a login.
 */
package com.solranor.fsfbase.View;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final Login login;

    LoginButtonClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.recoverPassword();
    }
}
