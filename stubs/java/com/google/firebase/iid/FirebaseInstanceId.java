// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served), the source of
// the device's push (FCM) token. The token is made once per process from a random UUID and handed
// out unchanged after that; nothing is registered anywhere.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /**
     * The token is made locally from a random UUID, whereas the real token is issued by the FCM
     * service.
     */
    private final String token = "fcm-" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
