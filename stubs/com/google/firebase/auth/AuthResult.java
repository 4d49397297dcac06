// Stand-in for the Firebase Auth class of the same name: the result of a sign-in. The app reads
// the user from FirebaseAuth.getCurrentUser(), so it holds nothing.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
