// Stand-in for com.google.firebase:firebase-auth's FirebaseAuth (not served here; sign-in goes
// through the app's own server). A plain per-process instance.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
