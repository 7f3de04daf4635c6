/*
 * A single-method callback that receives both the tapped marker and the item behind it.
 */
package com.dalsavel.metaverseimg.cluster;

import com.amap.api.maps.model.Marker;

/**
 * Tap on a marker of NewClusterOverlay, with the item it shows.
 */
public interface NewClusterClickListener {
    void onClick(Marker marker, ClusterItem clusterItem);
}
