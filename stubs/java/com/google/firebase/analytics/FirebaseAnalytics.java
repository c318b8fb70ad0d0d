// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): one
// instance per process that keeps, in order, the events logged and the user id set, and sends
// nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** The names of the events logged so far, oldest first. */
    public List<String> getEventNames() {
        return eventNames;
    }

    /** The parameters of the events logged so far, in the order of getEventNames. */
    public List<Bundle> getEventParams() {
        return eventParams;
    }

    public String getUserId() {
        return userId;
    }
}
