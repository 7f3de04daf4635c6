/*
 * A point with a position and a settable marker slot, so the marker drawn for an item can be found
 * from the item itself.
 */
package com.dalsavel.metaverseimg.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A point NewClusterOverlay shows, holding the marker it currently has on the map (null if none).
 */
public interface ClusterItem {
    LatLng getPosition();

    Marker getMarker();

    void setMarker(Marker marker);
}
