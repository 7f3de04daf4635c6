package com.dalsavel.metaverseimg.cluster.clusterutil.business;

import com.amap.api.maps.model.LatLng;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterItem;

/**
 * A POI, city or province from the server, as the 2D map clusters it: a RegionItem with its level.
 */
public class RegionItem_ extends RegionItem implements ClusterItem {

    public RegionItem_(LatLng latLng, String name) {
        super(latLng, name);
    }

    /** The server's weight: nothing on the map reads it. */
    public void setWeight(long weight) {
    }
}
