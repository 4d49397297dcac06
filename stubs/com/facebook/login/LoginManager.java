// Stand-in for the Facebook SDK class of the same name. The login screen is the host's:
// logInWithReadPermissions starts an Intent with action ACTION_LOGIN (String list extra
// "permissions": what the app asks for) for the result REQUEST_CODE (64206). Its result Intent,
// with RESULT_OK, carries the account in the String extras
//   EXTRA_ID ("id"), EXTRA_NAME ("name") and EXTRA_EMAIL ("email").
// The app's CallbackManager.onActivityResult hands that result to the FacebookCallback registered
// with it: onSuccess with an AccessToken for the account (now the current one); onError when a
// RESULT_OK carries no id; onCancel for any other result code.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {

    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    private static final LoginManager instancia = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

    public static LoginManager getInstance() {
        return instancia;
    }

    public void logOut() {
        // Only the current token is cleared in this stub; the SDK's logOut also clears the current
        // Profile.
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    // Called by CallbackManager.onActivityResult with the login screen's result.
    public boolean onActivityResult(CallbackManager callbackManager, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (callback == null) {
            return false;
        }
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (id == null) {
            callback.onError(new FacebookException("The login result holds no account"));
        } else {
            AccessToken token = new AccessToken(id, data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
