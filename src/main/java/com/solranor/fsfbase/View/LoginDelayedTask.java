/*
 * Runnable that LoginTimerTask posts to the UI thread; it shows the forgot-password button only if
 * Login's loginStep still equals 4 when it runs.
 */
package com.solranor.fsfbase.View;

import android.view.View;

class LoginDelayedTask implements Runnable {
    final LoginTimerTask timerTask;

    LoginDelayedTask(LoginTimerTask timerTask) { this.timerTask = timerTask; }

    @Override
    public void run() {
        if (timerTask.login.loginStep == 4) {
            timerTask.login.forgotPasswordButton.setVisibility(View.VISIBLE);
        }
    }
}
