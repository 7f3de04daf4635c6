/*
 * The minimum ClusterManager needs from a point: a LatLng to project into pixels and a level to
 * choose its marker layout.
 */
package com.dalsavel.metaverseimg.cluster.clusterutil.clustering;

import com.amap.api.maps.model.LatLng;

/**
 * One point that a ClusterManager groups: its place on the map and its POI level (1 province,
 * 2 city, 3 single POI).
 */
public interface ClusterItem {
    LatLng getPosition();

    int getLevel();
}
