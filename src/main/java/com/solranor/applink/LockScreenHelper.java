/*
 * Opens and closes LockScreenActivity from anywhere in the process, with a synchronized static
 * flag that stops the screen from being started twice before hideLockScreen clears it.
 */
package com.solranor.applink;

import android.content.Intent;
import android.util.Log;

import com.solranor.fsfbase.LockScreenActivity;

public class LockScreenHelper {

    private static boolean lockShown = false;

    public  static synchronized void hideLockScreen(){

        if (LockScreenActivity.getInstance() != null)
            LockScreenActivity.getInstance().closeScreen();

        lockShown = false;
    }

    public static synchronized boolean isLockShown() {

        return lockShown;
    }

    public static synchronized void showLockScreen(){

        Log.v("FSFAPPLink", "Trying LockScreen");

        // Shows only when a listener is set, the lock is not already marked shown, and either no
        // activity is recorded or the recorded one, which must be an AppLinkBaseActivity for the
        // cast, allows it.
        if ((AppLinkApplication.getInstance().getListener() != null) &&
                ((AppLinkApplication.getCurrentActivity() == null ||
                        ((AppLinkBaseActivity) AppLinkApplication.getCurrentActivity())
                                .isLockScreenAllowed()) && isLockShown() == false)) {

            Log.v("FSFAPPLink", "Show LockScreen");
            Intent showIntent = new Intent(AppLinkApplication.getInstance(), LockScreenActivity.class);

            showIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            AppLinkApplication.getInstance().startActivity(showIntent);
            lockShown = true;
        }
    }
}
