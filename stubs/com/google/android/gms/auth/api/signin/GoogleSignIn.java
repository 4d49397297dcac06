// Stand-in for the Google Sign-In class of the same name. The sign-in screen is the host's: the
// client's getSignInIntent() is an Intent with action ACTION_SIGN_IN, which the app starts for a
// result. The result Intent carries the account the user chose in the String extras
//   EXTRA_ID ("id"), EXTRA_EMAIL ("email") and EXTRA_DISPLAY_NAME ("display_name").
// getSignedInAccountFromIntent reads them; null data, or no id or email, gives a failed Task
// whose getResult(ApiException.class) throws ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "display_name";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored in this stub; the SDK builds the client from them.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (id == null || email == null) {
            return new Task<>(null, new ApiException("Sign-in cancelled or no account chosen"));
        }
        return new Task<>(new GoogleSignInAccount(id, email, data.getStringExtra(EXTRA_DISPLAY_NAME)), null);
    }
}
