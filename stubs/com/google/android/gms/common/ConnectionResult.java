// Stand-in for the Play services class of the same name. The app only names it in
// GoogleApiClient.OnConnectionFailedListener, which nothing calls here.
package com.google.android.gms.common;

public class ConnectionResult {
}
