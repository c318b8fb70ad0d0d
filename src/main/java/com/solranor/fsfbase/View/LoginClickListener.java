/*
 * View click handler that calls cancelLogin on the Login activity's loginService field each time
 * the view is clicked.
 */
package com.solranor.fsfbase.View;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final Login activity;

    LoginClickListener(Login activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.loginService.cancelLogin();
    }
}
