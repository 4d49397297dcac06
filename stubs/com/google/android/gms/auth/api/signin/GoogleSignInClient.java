// Stand-in for the Google Sign-In class of the same name: gives the Intent of the host's sign-in
// screen (see GoogleSignIn for its action and result extras).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }
}
