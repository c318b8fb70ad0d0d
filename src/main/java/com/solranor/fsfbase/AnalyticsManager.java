/*
 * Routes analytics calls through one lazily created instance. logEvent fetches Firebase Analytics
 * for the given context on every call, stores it, and logs the event with category and value as
 * string parameters. sendEvent sets the user id on that stored object, so it needs a logEvent call
 * to have run first.
 */
package com.solranor.fsfbase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsManager {
    private static AnalyticsManager instance;
    private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;

    public static AnalyticsManager getInstance() {
        if(instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void sendEvent(String description)
    {
        firebaseAnalytics.setUserId(description);

    }

    public void logEvent(Context context, String event, String category, String value)
    {
        firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context);

        Bundle myParams = new Bundle();

        myParams.putString("category", category);
        myParams.putString("value", value);

        firebaseAnalytics.logEvent(event, myParams);
    }
}
