// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): the part of the map
// the view shows.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
