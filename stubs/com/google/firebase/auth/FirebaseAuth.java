// Stand-in for the Firebase Auth class of the same name. A Google credential is accepted when its
// idToken is one the Google Sign-In stand-in gave out in this process; the signed-in user is then
// that account (its email, display name, and its id as uid). Any other credential fails.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instancia = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instancia;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount cuenta = GoogleSignInAccount.fromIdToken(credential.idToken);
        if (cuenta == null) {
            return new Task<>(null, new Exception("Unknown idToken"));
        }
        currentUser = new FirebaseUser(cuenta.getId(), cuenta.getEmail(), cuenta.getDisplayName());
        return new Task<>(new AuthResult(), null);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
