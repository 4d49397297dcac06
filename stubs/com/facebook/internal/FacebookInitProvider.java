// Stand-in for the Facebook SDK class of the same name: a provider that the manifest declares, so
// that the SDK is initialised when the process starts, before the Application and the activities
// (Utilidades' static fields call FacebookSdk.getApplicationContext()). It serves no data.
// Robolectric 4.18.1 makes a manifest provider only when something first asks for its authority,
// not at start: there something must call FacebookSdk.sdkInitialize first (e.g. Application.onCreate).
package com.facebook.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.facebook.FacebookSdk;

public final class FacebookInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        FacebookSdk.sdkInitialize(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
