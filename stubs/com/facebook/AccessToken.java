// Stand-in for the Facebook SDK class of the same name: the token of the account the login screen
// returned, which keeps that account's id, name and email for GraphRequest.newMeRequest. A
// successful login makes it the current token (getCurrentAccessToken()); LoginManager.logOut()
// clears it.
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    final String userId, name, email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Kept in memory only here; the SDK persists it.
     */
    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
