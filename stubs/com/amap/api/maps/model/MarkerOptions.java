// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): how a marker is made.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    /** Nothing is drawn, so the icon, z-index and anchor are only taken. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
