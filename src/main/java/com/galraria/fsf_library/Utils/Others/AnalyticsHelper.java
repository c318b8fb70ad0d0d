package com.galraria.fsf_library.Utils.Others;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Lazy singleton without locking; it is meant to be reached from one thread.
 */
public final class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private FirebaseAnalytics firebaseAnalytics;

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    /**
     * The Firebase instance is fetched again on every call, so any Context works here. Each event
     * carries only the "category" and "value" keys.
     */
    public void logEvent(Context context, String eventName, String category, String value) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("value", value);
        this.firebaseAnalytics.logEvent(eventName, bundle);
    }
}
