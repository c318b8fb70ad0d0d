/*
 * A java.util.Timer calls run on the timer's own thread, so the view change is passed to
 * Login.runOnUiThread, because views must only be changed on the UI thread.
 */
package com.solranor.fsfbase.View;

/**
 * TimerTask that runs {@link LoginDelayedTask} on the UI thread.
 */
class LoginTimerTask extends java.util.TimerTask {
    final Login login;

    LoginTimerTask(Login login) {
        this.login = login;
    }

    @Override
    public void run() {
        login.runOnUiThread(new LoginDelayedTask(this));
    }
}
