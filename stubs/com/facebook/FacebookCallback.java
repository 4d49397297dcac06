// Stand-in for the Facebook SDK interface of the same name: the outcome of the login screen.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
