// Stand-in for the Google Sign-In class of the same name: the account the sign-in screen returned.
// Each account gets a new idToken, kept in this process so that the Firebase Auth stand-in can find
// the account from it (fromIdToken).
package com.google.android.gms.auth.api.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleSignInAccount {

    private static final Map<String, GoogleSignInAccount> porIdToken = new HashMap<>();

    private final String id, email, displayName, idToken;

    GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        // Always set in this stub; the SDK gives null unless requestIdToken was asked.
        this.idToken = UUID.randomUUID().toString();
        synchronized (porIdToken) {
            porIdToken.put(idToken, this);
        }
    }

    public static GoogleSignInAccount fromIdToken(String idToken) {
        synchronized (porIdToken) {
            return porIdToken.get(idToken);
        }
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
