package com.dalsavel.metaverseimg.cluster.clusterutil.clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dalsavel.metaverseimg.cluster.clusterutil.business.RegionItem_;
import com.dalsavel.metaverseimg.utils.AMapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 2D map's clustering (issue 7, J6b): which places share a marker at a zoom, where a tap on a
 * marker goes, and the zoom-to-level rule the map asks the server by.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterManagerTest {
    private static final RegionItem_ PALACE = place(39.9163, 116.3972, "故宫博物院");
    private static final RegionItem_ TEMPLE = place(39.8822, 116.4066, "天坛公园");
    private static final RegionItem_ BUND = place(31.2400, 121.4900, "外滩");

    private static RegionItem_ place(double lat, double lng, String name) {
        RegionItem_ item = new RegionItem_(new LatLng(lat, lng), name);
        item.setLevel(3);
        return item;
    }

    private static List<Marker> markers(AMap map) {
        return ReflectionHelpers.getField(map, "mMarkers");
    }

    private static Marker markerAt(AMap map, LatLng place) {
        for (Marker marker : markers(map)) {
            if (marker.getPosition().equals(place)) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + place);
    }

    @Test
    public void placesCloserThanTheDistanceShareAMarkerRegroupedOnZoomAndTapsGoByClusterSize() {
        Context context = RuntimeEnvironment.getApplication();
        AMap map = new MapView(context).getMap();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(PALACE.getPosition(), 10, 0, 0)));
        ClusterManager<RegionItem_> manager = new ClusterManager<>(context, map);
        manager.setClusterDistance(100);
        List<Object> taps = new ArrayList<>();
        manager.setOnClusterClickListener((cluster, marker) -> taps.add(cluster));
        manager.setOnClusterItemClickListener((item, marker) -> taps.add(item));
        manager.addItems(Arrays.asList(PALACE, TEMPLE, BUND), true);

        // At zoom 10 the two Beijing places lie 3.8 km (some 40 px) apart: one marker for both.
        assertEquals(2, markers(map).size());
        map.clickMarker(markerAt(map, PALACE.getPosition()));
        map.clickMarker(markerAt(map, BUND.getPosition()));
        Cluster<?> beijing = (Cluster<?>) taps.get(0);
        assertEquals(2, beijing.getSize());
        assertSame(PALACE, ((com.dalsavel.metaverseimg.cluster.clusterutil.clustering.algo.StaticCluster<?>) beijing).getT());
        assertSame(BUND, taps.get(1));

        // Zoomed in to a street, each place has its own marker once the manager follows the camera.
        manager.monitorCameraPositionChangeValid();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(PALACE.getPosition(), 16, 0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, markers(map).size());
        map.clickMarker(markerAt(map, TEMPLE.getPosition()));
        assertSame(TEMPLE, taps.get(2));
    }

    @Test
    public void zoomGivesTheLevelOfPlacesTheMapAsksFor() {
        float[] zooms = {3, 8, 8.5f, 13, 13.5f, 20};
        int[] levels = {1, 1, 2, 2, 3, 3};
        for (int i = 0; i < zooms.length; i++) {
            assertEquals("zoom " + zooms[i], levels[i], AMapUtils.getPoiLevelByZoom(zooms[i], 0));
        }
    }
}
