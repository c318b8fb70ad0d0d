/*
 * Subclasses become AppLinkApplication's current activity between onResume and onPause, and may
 * override isLockScreenAllowed to change the answer.
 */
package com.solranor.applink;

import android.app.Activity;

/**
 * Base of the screens the car link may cover: while one is in front it is the application's
 * current activity, which the lock screen asks before it shows.
 */
public class AppLinkBaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        AppLinkApplication.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        // Clears only its own entry, so it never wipes an activity that has already registered
        // itself.
        if (AppLinkApplication.getCurrentActivity() == this) {
            AppLinkApplication.setCurrentActivity(null);
        }
        super.onPause();
    }

    public boolean isLockScreenAllowed() {
        return true;
    }
}
