// Stand-in for the Google Maps SDK class of the same name: a camera change, kept as data
// (made by CameraUpdateFactory, applied by GoogleMap).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;  // null: the camera stays where it is
    final Float zoom;     // null: the zoom changes by zoomBy
    final float zoomBy;

    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }
}
