// Stand-in for the Firebase Auth class of the same name: makes the credential of a Google
// sign-in from its idToken.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The accessToken is ignored in this stub; the SDK keeps it in the credential.
        return new AuthCredential(idToken);
    }
}
