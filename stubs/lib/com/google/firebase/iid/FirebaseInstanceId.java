// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, which needs Google Play services and a
// Firebase project): gives this install one push token.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The install's push token. */
    public String getToken() {
        return token;
    }
}
