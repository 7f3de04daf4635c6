/*
 * What a cluster offers its listeners: where its marker sits, the items it holds and how many
 * there are.
 */
package com.dalsavel.metaverseimg.cluster.clusterutil.clustering;

import com.amap.api.maps.model.LatLng;

import java.util.Collection;

/**
 * Items shown as one marker at the current zoom.
 */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
