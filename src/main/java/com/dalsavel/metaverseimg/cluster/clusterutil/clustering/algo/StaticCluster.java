/*
 * A list-backed Cluster whose constructor takes the first item, so the list is never empty and
 * getT and getPosition always have an item to read. ClusterManager creates one per new group and
 * appends members with add, and the position never moves as members join. getItems returns the
 * live list, so changes made through it show in getSize.
 */
package com.dalsavel.metaverseimg.cluster.clusterutil.clustering.algo;

import com.amap.api.maps.model.LatLng;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.Cluster;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cluster fixed at the position of its first item, which getT returns and which stands for the
 * whole cluster when it is tapped.
 */
public class StaticCluster<T extends ClusterItem> implements Cluster<T> {
    private final List<T> mItems = new ArrayList<>();

    public StaticCluster(T first) {
        mItems.add(first);
    }

    public void add(T item) {
        mItems.add(item);
    }

    public T getT() {
        return mItems.get(0);
    }

    @Override
    public LatLng getPosition() {
        return getT().getPosition();
    }

    @Override
    public Collection<T> getItems() {
        return mItems;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }
}
