/*
 * Groups items greedily in screen pixels and draws one AMap marker per group. addItems appends to
 * mItems and may call cluster. cluster removes the old markers and projects every item to Web
 * Mercator pixels at the current zoom. Each item joins the first earlier group whose seed lies
 * within mClusterDistance; otherwise it starts a new group. mMarkers maps each marker back to its
 * group, so onMarkerClick can send a tap to the item or cluster listener. After
 * monitorCameraPositionChangeValid, a camera move that ends at a new zoom groups the items again.
 */
package com.dalsavel.metaverseimg.cluster.clusterutil.clustering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.algo.StaticCluster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the items of one map layer into clusters of items that lie closer together on screen than
 * the cluster distance at the camera's zoom, and keeps one marker per cluster (a lone item gets its
 * own). Several managers may share a map: each adds its own camera and marker listeners.
 */
public class ClusterManager<T extends ClusterItem> {
    private final Context mContext;
    private final AMap mAMap;
    private final List<T> mItems = new ArrayList<>();
    /**
     * Maps each marker to the group it draws; onMarkerClick handles only the markers found here.
     */
    private final Map<Marker, StaticCluster<T>> mMarkers = new HashMap<>();
    /**
     * At zoom 10 the world is 256 × 1024 = 262144 pixels wide, so the default 100 pixels spans
     * about 0.14 degrees of longitude.
     */
    private int mClusterDistance = 100;
    private boolean mMonitorCamera;
    /**
     * -1 matches no real zoom, so if cluster has never run, the first finished camera move groups
     * the items.
     */
    private float mClusteredZoom = -1;
    private AMap.OnCameraChangeListener mMapStatusListener;
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;

    public ClusterManager(Context context, AMap map) {
        mContext = context;
        mAMap = map;
        // Adding a listener rather than setting one lets other managers and screens listen on the
        // same map.
        map.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // Moves in progress go only to the screen's listener; grouping waits until the
                // move finishes.
                if (mMapStatusListener != null) {
                    mMapStatusListener.onCameraChange(position);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                ClusterManager.this.onCameraChangeFinish(position);
            }
        });
        // onMarkerClick returns false for markers that are not in mMarkers, leaving those taps
        // unconsumed.
        map.addOnMarkerClickListener(this::onMarkerClick);
    }

    /** The distance, in pixels at the current zoom, below which items share one marker. */
    public void setClusterDistance(int distance) {
        mClusterDistance = distance;
    }

    public void setOnMapStatusChangeListener(AMap.OnCameraChangeListener listener) {
        mMapStatusListener = listener;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
    }

    /** From now on a zoom change groups the items again. */
    public void monitorCameraPositionChangeValid() {
        mMonitorCamera = true;
    }

    public void clearItems() {
        mItems.clear();
        // The markers go too, so the map keeps nothing drawn for the old items.
        removeMarkers();
    }

    public void addItems(Collection<T> items, boolean cluster) {
        // Items are appended, not replaced, so call clearItems first to show a fresh list; with
        // cluster false nothing is drawn until cluster runs.
        mItems.addAll(items);
        if (cluster) {
            cluster();
        }
    }

    /** Groups the items at the camera's zoom and puts one marker on the map for each group. */
    public void cluster() {
        // Old markers are removed first, so each run fully replaces what this manager shows.
        removeMarkers();
        // The zoom is recorded so onCameraChangeFinish can skip moves that only pan.
        mClusteredZoom = mAMap.getCameraPosition().zoom;
        // World width in pixels with 256-pixel tiles, doubling per zoom step: zoom 3 gives 256 × 8
        // = 2048.
        double worldSize = 256 * Math.pow(2, mClusteredZoom);
        List<StaticCluster<T>> clusters = new ArrayList<>();
        List<double[]> centres = new ArrayList<>();
        for (T item : mItems) {
            double[] point = toPixels(item.getPosition(), worldSize);
            StaticCluster<T> target = null;
            // An item joins the first group whose seed is near enough, not the nearest, and seeds
            // never move, so the result depends on item order. With items at 0, 90 and 180 pixels
            // and a distance of 100, the groups are {0, 90} and {180}.
            for (int i = 0; i < clusters.size() && target == null; i++) {
                double[] centre = centres.get(i);
                // The test is strictly less than: an item exactly mClusterDistance from a seed
                // starts its own group.
                if (Math.hypot(point[0] - centre[0], point[1] - centre[1]) < mClusterDistance) {
                    target = clusters.get(i);
                }
            }
            if (target == null) {
                clusters.add(new StaticCluster<>(item));
                centres.add(point);
            } else {
                target.add(item);
            }
        }
        for (StaticCluster<T> cluster : clusters) {
            // Each marker sits at its group's first item, and its icon is a view rendered into a
            // bitmap.
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(cluster.getPosition())
                    .icon(BitmapDescriptorFactory.fromView(markerView(cluster))));
            mMarkers.put(marker, cluster);
        }
    }

    private View markerView(StaticCluster<T> cluster) {
        T item = cluster.getT();
        // Only a RegionItem has a name; any other item type gets an empty label.
        String name = item instanceof RegionItem ? ((RegionItem) item).getName() : "";
        View view;
        // A lone level-3 item, a single POI, gets the POI layout. A group of several items, or a
        // lone province or city, gets the province layout.
        if (cluster.getSize() == 1 && item.getLevel() == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_cluster_item, null);
            ((TextView) view.findViewById(R.id.tvPoiName)).setText(name);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_cluster_item_province, null);
            ((TextView) view.findViewById(R.id.tvClusterName)).setText(
                    cluster.getSize() == 1 ? name : name + " " + cluster.getSize());
        }
        return view;
    }

    /** Web Mercator: the point's pixel position on a world map of the given size. */
    private static double[] toPixels(LatLng latLng, double worldSize) {
        // Latitude is clamped to ±85 degrees so the log below stays finite near the poles.
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latLng.latitude))));
        // Longitude from -180 to 180 maps linearly onto 0 to worldSize, so longitude 0 lands at
        // worldSize / 2.
        double x = (latLng.longitude + 180) / 360 * worldSize;
        // y grows southward; at the equator sin is 0 and log 1 is 0, so y = worldSize / 2.
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    private void removeMarkers() {
        for (Marker marker : mMarkers.keySet()) {
            // Each marker is removed from the map before the map of markers is cleared; otherwise
            // it would stay drawn with nothing left to reach it.
            marker.remove();
        }
        mMarkers.clear();
    }

    private void onCameraChangeFinish(CameraPosition position) {
        if (mMapStatusListener != null) {
            // The screen's listener hears about every finished move, including moves that do not
            // regroup.
            mMapStatusListener.onCameraChangeFinish(position);
        }
        // Panning at the same zoom keeps the groups, since pixel distances between items change
        // only with zoom.
        if (mMonitorCamera && !mItems.isEmpty() && position.zoom != mClusteredZoom) {
            cluster();
        }
    }

    private boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = mMarkers.get(marker);
        // A marker drawn by another manager or layer is left unconsumed.
        if (cluster == null) {
            return false;
        }
        // A one-item group goes to the item listener with that item, and a larger group goes to
        // the cluster listener; a missing listener means false, so the tap stays unconsumed.
        if (cluster.getSize() == 1) {
            return mClusterItemClickListener != null
                    && mClusterItemClickListener.onClusterItemClick(cluster.getT(), marker);
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster, marker);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        /**
         * Return true to consume the tap.
         */
        boolean onClusterClick(Cluster<T> cluster, Marker marker);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item, Marker marker);
    }
}
