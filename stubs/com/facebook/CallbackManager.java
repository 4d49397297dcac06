// Stand-in for the Facebook SDK class of the same name: passes the result of the login screen
// (request code LoginManager.REQUEST_CODE) to the callback registered with it, before returning.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == LoginManager.REQUEST_CODE
                && LoginManager.getInstance().onActivityResult(this, resultCode, data);
    }
}
