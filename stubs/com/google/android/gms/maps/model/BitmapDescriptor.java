// Stand-in for the Google Maps SDK class of the same name: a marker's image, here only the hue of
// the default marker (getHue()).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
