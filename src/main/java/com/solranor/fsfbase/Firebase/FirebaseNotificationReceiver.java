/*
 * A single static call that copies the current push token into AppSession.
 */
package com.solranor.fsfbase.Firebase;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solranor.fsfbase.util.AppSession;

/**
 * Push notifications: fetches the device's push token into the session, which hands it as "gcm"
 * to every login.
 */
public class FirebaseNotificationReceiver {

    public static void fetchToken(Activity activity) {
        // getToken returns null until the token exists, and that null is stored as it is.
        AppSession.getInstance().setGcmToken(FirebaseInstanceId.getInstance().getToken());
    }
}
