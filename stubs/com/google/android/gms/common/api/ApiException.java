// Stand-in for the Play services class of the same name: the failure of a Google sign-in.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
