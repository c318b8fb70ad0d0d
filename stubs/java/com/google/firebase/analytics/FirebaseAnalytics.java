// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): one
// instance per process that takes the events logged and the user id set, and sends nothing
// anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * The body is empty here, whereas the real method records the event for upload to Analytics.
     */
    public void logEvent(String name, Bundle params) {
    }

    public void setUserId(String id) {
    }
}
