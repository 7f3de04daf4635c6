/*
 * Drives the explore flows on the home activity from HomeTestBase: the 3D overlay, the 2D map, the
 * POI card, the best list and location. The private state it checks is read through
 * ReflectionHelpers on the controller and the map view: mPoiCardView, mMetaMapView,
 * mChinaClusterManager, mMarkers and mLocationMarker. onTheEarth brings a test to the overlay. tap
 * calls noFastClicks before each click and idles after it. The test plays Unity with unitySays and
 * reads what was sent with sent and sentMessage. Server answers are waited for with
 * HomeHost.await.
 */
package com.dalsavel.metaverseimg.unitymeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterItem;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.algo.StaticCluster;
import com.dalsavel.metaverseimg.unitymeta.viewcontroller.PoiCardView;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The explore jobs through the home against the stubs/ server: entering the planet, the 3D
 * overlay's buttons, the 2D map's clusters, the POI card, the best list and the location.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends HomeTestBase {

    /** Logged in, Unity started, on the 3D earth's explore overlay. */
    private void onTheEarth(String mobile) {
        // A null mobile skips login. The location test uses this to run logged out.
        if (mobile != null) {
            logIn(mobile);
        }
        // Unity's start is reported first, then the planet page. The status assert confirms the
        // overlay is the current page.
        unitySays("start", "null");
        unitySays("Open3DPlanetPage", "{\"starName\":1}");
        assertEquals(9002, home.currentSceneStatus);
    }

    private void tap(int id) {
        // noFastClicks runs before every tap, and 100 ms of idling after it lets posted work run
        // before the test reads Unity's messages.
        noFastClicks();
        explore().findViewById(id).performClick();
        HomeHost.idle(100);
    }

    private View card() {
        // The card is built asynchronously, so the helper waits for the controller's field rather
        // than for a view.
        HomeHost.await(() -> ReflectionHelpers.getField(controller(), "mPoiCardView") != null);
        return ReflectionHelpers.getField(controller(), "mPoiCardView");
    }

    private AMap map() {
        // The map is reached through the controller's map view, which holds a MapView under
        // R.id.mapView.
        View mapView = ReflectionHelpers.getField(controller(), "mMetaMapView");
        return ((MapView) mapView.findViewById(R.id.mapView)).getMap();
    }

    /** The China map's marker at a place, once it shows an item of the given level (the server answers on its own thread). */
    private Marker markerAt(double lat, double lng, int level) {
        // Matches the position by LatLng equality, so lat and lng must equal the server's
        // coordinates exactly.
        LatLng place = new LatLng(lat, lng);
        View mapView = ReflectionHelpers.getField(controller(), "mMetaMapView");
        Object manager = ReflectionHelpers.getField(mapView, "mChinaClusterManager");
        Marker[] found = new Marker[1];
        // mMarkers is read again on every poll because the cluster manager fills it as server
        // answers land. If several markers match, the last one found is kept.
        HomeHost.await(() -> {
            java.util.Map<Marker, StaticCluster<ClusterItem>> markers = ReflectionHelpers.getField(manager, "mMarkers");
            for (java.util.Map.Entry<Marker, StaticCluster<ClusterItem>> entry : markers.entrySet()) {
                // A province and its capital city can share a position. The cluster item's level
                // is what tells them apart.
                if (entry.getKey().getPosition().equals(place) && entry.getValue().getT().getLevel() == level) {
                    found[0] = entry.getKey();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void exploringPlaysThePlanetAnimationThenOpensTheGuideOrTheBoundPlanet() throws Exception {
        // This member has no planet bound, so the right title button plays the first-open
        // animation.
        logIn("13800000721");
        unitySays("start", "null");
        View drawer = ReflectionHelpers.getField(controller(), "mHomeDrawerLayout");
        drawer.findViewById(R.id.ivTitleRight).performClick();
        HomeHost.await(() -> sent("FirstOpenPlanetAnim") != null);
        assertEquals(1, sentMessage("FirstOpenPlanetAnim").getIntValue("animStatus"));
        assertEquals(90022, home.currentSceneStatus);
        // No planet bound: once the animation is over, the guide to add one.
        unitySays("FirstOpenPlanetAnim", "{\"animStatus\":2}");
        // Once Unity reports the animation done with animStatus 2, the app sends
        // SwitchStarExplorer and starts the add-product guide.
        assertEquals(1, sentMessage("SwitchStarExplorer").getIntValue("state"));
        Intent guide = started();
        assertEquals("com.dalsavel.metaverseimg.addproduct.PreAddProductActivity", guide.getComponent().getClassName());
        assertEquals(90022, guide.getIntExtra("current_unit_scene", 0));
        // The string event returns the app to the main page before the second exploration.
        EventBus.getDefault().post("change_to_main");

        // With a planet bound on the server, exploring goes straight to the planet explorer.
        bind("PLANET0004ID", "PLANET0004PWD");
        // The sent log is cleared, so the assertNull below proves the animation was not requested
        // this time.
        UnityPlayer.sentMessages().clear();
        noFastClicks();
        drawer.findViewById(R.id.ivTitleRight).performClick();
        HomeHost.await(() -> sent("SwitchStarExplorer") != null);
        assertNull(sent("FirstOpenPlanetAnim"));
        assertEquals(9003, home.currentSceneStatus);
        // Unity leaves the explorer: back to the home.
        unitySays("SwitchStarExplorer", "{\"state\":2}");
        // SwitchStarExplorer with state 2 returns the status to 9001.
        assertEquals(9001, home.currentSceneStatus);
    }

    /**
     * Binds the planet by calling the stub server directly with the current token, outside the
     * app. The body is built by concatenation, so the ids must contain no quotes.
     */
    private static void bind(String idEncrypt, String pwdEncrypt) throws Exception {
        String body = "{\"idEncrypt\":\"" + idEncrypt + "\",\"pwdEncrypt\":\"" + pwdEncrypt + "\"}";
        // execute runs synchronously and close frees the response, so the binding exists before
        // the next tap.
        new OkHttpClient().newCall(new Request.Builder().url(TestServer.get().baseUrl() + "feed/api/v4/device/new/bindDevice")
                .header("X-Access-Token", UserInfoManager.getInstance().getToken())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().close();
    }

    @Test
    public void overlayButtonsTalkToUnityOpenThePlanetPageArAndARandomPlaceAndGoHome() {
        // The compass tap sends isUp true. Unity's answer of radius 45 becomes the button's
        // rotation of 45 degrees.
        onTheEarth("13800000722");
        tap(R.id.flCompassContainer);
        assertTrue(sentMessage("SyncCompassRadius").getBooleanValue("isUp"));
        unitySays("SyncCompassRadius", "{\"radius\":45}");
        assertEquals(45f, explore().findViewById(R.id.ivCompassBtn).getRotation(), 0f);
        // A RequestLocation reply with isOver true checks the location toggle.
        unitySays("RequestLocation", "{\"isOver\":true}");
        assertTrue(((Checkable) explore().findViewById(R.id.cbLocationBtn)).isChecked());

        // The right title button asks Unity for the device page, sending the bound planet id 1.
        tap(R.id.titleRightImage);
        assertEquals("Planet3DPage", sentMessage("OpenDevicePage").getString("fromPage"));
        assertEquals(1, sentMessage("OpenDevicePage").getIntValue("bindPlanetId"));
        assertEquals(90021, home.currentSceneStatus);
        // Unity reopens the planet page so the overlay is back for the next taps.
        unitySays("Open3DPlanetPage", "{\"starName\":1}");

        tap(R.id.ivTitleAr);
        assertNotNull(sent("OpenARPage"));
        // The AR tap sends OpenARPage and sets the status to 9003. The left title tap then sends
        // state 2 and brings the status back to 9002.
        assertEquals(9003, home.currentSceneStatus);
        tap(R.id.ivTitleLeft);
        assertEquals(2, sentMessage("SwitchStarExplorer").getIntValue("state"));
        assertEquals(9002, home.currentSceneStatus);

        // A random place from the server: Unity flies there and its card shows.
        tap(R.id.ivTitleSquare);
        // The random place comes from the server, so the test waits for the message to Unity
        // before asking for the card.
        HomeHost.await(() -> sent("SearchPOIResult") != null);
        assertNotNull(card());

        tap(R.id.ivTitleLeft);
        assertNotNull(sent("ResetCamera"));
        assertEquals(9001, home.currentSceneStatus);
        // A left tap from the plain overlay resets the camera and shows the home drawer again.
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(controller(), "mHomeDrawerLayout")).getVisibility());
    }

    @Test
    public void map2DShowsTheServersPlacesByZoomLevelAndTapsZoomInThenOpenTheCard() {
        onTheEarth("13800000723");
        // The 3D/2D toggle asks Unity to switch with state 1. The map shows only after Unity
        // answers.
        tap(R.id.cb3D2DBtn);
        assertEquals(1, sentMessage("SwitchEarth").getIntValue("state"));
        // Unity answers with the place the earth looked at: the 2D map opens there, at zoom 3.
        unitySays("SwitchEarth", "{\"state\":1,\"lat\":39.9,\"lon\":116.4}");
        View mapView = ReflectionHelpers.getField(controller(), "mMetaMapView");
        assertEquals(View.VISIBLE, mapView.getVisibility());
        // The camera animates, so the test waits for the exact zoom of 3 rather than reading it at
        // once.
        HomeHost.await(() -> map().getCameraPosition().zoom == 3f);

        // Provinces (level 1) at the country's zoom; a province zooms in to its cities (level 2),
        // a city to its places (level 3), and a place opens its card.
        map().clickMarker(markerAt(39.9042, 116.4074, 1));
        HomeHost.await(() -> map().getCameraPosition().zoom == 10.5f);
        // noFastClicks between marker taps, since each follows the last within the guard's window.
        noFastClicks();
        map().clickMarker(markerAt(39.9042, 116.4074, 2));
        HomeHost.await(() -> map().getCameraPosition().zoom == 16f);
        noFastClicks();
        map().clickMarker(markerAt(39.9163, 116.3972, 3));
        assertEquals("故宫博物院", ((android.widget.TextView) card().findViewById(R.id.tvCollapsedPoiName)).getText().toString());

        // Back to 3D: Unity gets the map's place and zoom, and the map goes.
        tap(R.id.cb3D2DBtn);
        // Switching back sends state 2 with the map's zoom, 16, and hides the map view.
        assertEquals(2, sentMessage("SwitchEarth").getIntValue("state"));
        assertEquals(16f, sentMessage("SwitchEarth").getFloatValue("zoomLevel"), 0f);
        assertEquals(View.GONE, mapView.getVisibility());
    }

    /**
     * Unwraps the X5 WebView to the platform WebView so Robolectric's shadow can report what was
     * loaded and evaluated.
     */
    private static android.webkit.WebView systemWebView(View x5) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /**
     * A real down/up touch pair at (10, 10), for views that react to touch events rather than to
     * performClick. The 600 ms idle lets the panel's animation finish.
     */
    private static void tapOn(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        HomeHost.idle(600);
    }

    @Test
    public void poiCardPanelsHousePageRelatedPlacesH5VideoAndClose() {
        onTheEarth("13800000724");
        // Unity's openVideo with videoId 1197 opens the card in its half-expanded state.
        unitySays("openVideo", "{\"videoId\":1197}");
        View card = card();
        View half = card.findViewById(R.id.rlHalfExpanded);
        View expanded = card.findViewById(R.id.nsvExpanded);
        assertEquals(View.VISIBLE, half.getVisibility());
        // The half-expand and collapse buttons toggle the half panel between GONE and VISIBLE.
        card.findViewById(R.id.ivHalfExpanded).performClick();
        HomeHost.idle(600);
        assertEquals(View.GONE, half.getVisibility());
        card.findViewById(R.id.ivCollapsed).performClick();
        HomeHost.idle(600);
        assertEquals(View.VISIBLE, half.getVisibility());

        // Expanded, the place's house page shows its block once the page has loaded.
        android.webkit.WebView house = systemWebView(card.findViewById(R.id.ivCardTopWebView));
        // The house page is a local asset, loaded before the card is expanded.
        assertEquals("file:///android_asset/show_house.html", shadowOf(house).getLastLoadedUrl());
        tapOn(half);
        assertEquals(View.VISIBLE, expanded.getVisibility());
        // The page's JavaScript interface named android is the card itself. Calling its load
        // callbacks stands for the page loading, which Robolectric does not run.
        PoiCardView page = (PoiCardView) shadowOf(house).getJavascriptInterface("android");
        page.onWebLoad();
        page.onLoadProgressChanged(1f);
        HomeHost.idle(300);
        // Once the page has loaded, the card calls toShowMap with the place's id and its
        // coordinates to six decimals.
        assertEquals("javascript:toShowMap('BJ-DC-0001','39.916300','116.397200')", shadowOf(house).getLastEvaluatedJavascript());
        assertEquals(View.GONE, card.findViewById(R.id.flProgress).getVisibility());
        card.findViewById(R.id.ivHouseFullScreen).performClick();
        // Full screen is switched by loading a javascript: URL, so it appears as the last loaded
        // URL, not the last evaluated script.
        assertEquals("javascript:smallScreen()", shadowOf(house).getLastLoadedUrl());
        card.findViewById(R.id.ivClose).performClick();
        HomeHost.idle(600);
        assertEquals(View.GONE, expanded.getVisibility());

        // A related place opens its own card and Unity flies there.
        androidx.recyclerview.widget.RecyclerView related = card.findViewById(R.id.rvGuessLike);
        // Laid out so the related row at position 1 has a view holder to click.
        related.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        related.layout(0, 0, 1080, related.getMeasuredHeight());
        related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivItemBg).performClick();
        assertEquals("天坛公园", sentMessage("SearchPOIResult").getString("name"));
        // The card is compared by instance: the related place opens a new card object.
        HomeHost.await(() -> card() != card);
        View tiantan = card();
        tiantan.findViewById(R.id.ivPoiH5HalfExpanded).performClick();
        Intent h5 = started();
        assertTrue(h5.getStringExtra("intent_url_key").endsWith("pages/poi-1199.html"));
        // The default is true, so a missing extra would fail here. The extra must be present and
        // false.
        assertFalse(h5.getBooleanExtra("intent_url_screenOrientation", true));

        // Its video plays over the home; Unity hears when it closes.
        tiantan.findViewById(R.id.ivPoiVideoHalfExpanded).performClick();
        // The video is started for a result with request code 300, and the card is gone from the
        // controller.
        ShadowActivity.IntentForResult video = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(300, video.requestCode);
        assertEquals(1199, com.alibaba.fastjson.JSON.parseObject(video.intent.getStringExtra("videoModel")).getIntValue("videoId"));
        assertNull(ReflectionHelpers.getField(controller(), "mPoiCardView"));
        // Delivering RESULT_OK back to the home makes it tell Unity CloseVideo.
        shadowOf(home).receiveResult(video.intent, android.app.Activity.RESULT_OK, null);
        assertNotNull(sent("CloseVideo"));

        noFastClicks();
        // A fresh openVideo, 1198, opens a card whose half-panel close button clears mPoiCardView.
        unitySays("openVideo", "{\"videoId\":1198}");
        card().findViewById(R.id.ivCloseHalfExpanded).performClick();
        assertNull(ReflectionHelpers.getField(controller(), "mPoiCardView"));
    }

    @Test
    public void bestListOpenedFromSearchClosesOnItsBackArrowOrAKeyBackToTheEarthAndTheSearch() {
        onTheEarth("13800000725");
        // A new intent with poi_data_v2 3 opens the best list for type 3 and sets the status to
        // 90034.
        controller.newIntent(new Intent(home, EarthUnityActivity.class).putExtra("poi_data_v2", 3));
        assertEquals(3, sentMessage("SearchPOIListResult").getIntValue("typeId"));
        assertEquals(90034, home.currentSceneStatus);
        // The overlay is hidden but for the back arrow, which closes the list.
        assertFalse(explore().findViewById(R.id.rlTitleLayout).isShown());
        // Only the back arrow stays shown while the best list is open.
        assertTrue(explore().findViewById(R.id.ivTitleLeft).isShown());
        // The arrow sends BackBestPattern with isBack true, restores the status to 9002 and starts
        // the search page again.
        tap(R.id.ivTitleLeft);
        assertTrue(sentMessage("BackBestPattern").getBooleanValue("isBack"));
        assertEquals(9002, home.currentSceneStatus);
        assertEquals("com.dalsavel.metaverseimg.search.PreSearchActivity", started().getComponent().getClassName());

        // The log is cleared so the key-back path below is checked by its own messages.
        UnityPlayer.sentMessages().clear();
        controller.newIntent(new Intent(home, EarthUnityActivity.class).putExtra("poi_data_v2", 3));
        assertEquals(90034, home.currentSceneStatus);
        // A key back does the same as the arrow and also passes map_type 1 to the search page.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(sentMessage("BackBestPattern").getBooleanValue("isBack"));
        assertEquals(9002, home.currentSceneStatus);
        Intent search = started();
        assertEquals("com.dalsavel.metaverseimg.search.PreSearchActivity", search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("map_type", 0));
    }

    /** The device's GPS reports this place until the app has had a fix. */
    private void gpsAt(double lat, double lng, java.util.function.BooleanSupplier fixed) {
        // Enables the GPS provider, then simulates a fresh fix on every poll until the condition
        // holds. The time and elapsed-realtime stamps are renewed each time, so every fix is
        // current.
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeHost.await(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            return fixed.getAsBoolean();
        });
    }

    @Test
    public void locationGoesToUnityOnTheEarthAndOnTheMapIn2D() {
        // Runs without logging in; the location toggle works without a session.
        onTheEarth(null);
        Checkable toggle = explore().findViewById(R.id.cbLocationBtn);
        // Checking the toggle starts location. The test waits until a RequestLocation with isOver
        // true reaches Unity, with lat and lon within 0.01 of the fix.
        tap(R.id.cbLocationBtn);
        assertTrue(toggle.isChecked());
        gpsAt(39.9163, 116.3972, () -> sent("RequestLocation") != null && sentMessage("RequestLocation").getBooleanValue("isOver"));
        assertEquals(39.9163, sentMessage("RequestLocation").getDoubleValue("lat"), 0.01);
        assertEquals(116.3972, sentMessage("RequestLocation").getDoubleValue("lon"), 0.01);
        // Unchecking sends isOver false.
        tap(R.id.cbLocationBtn);
        assertFalse(toggle.isChecked());
        assertFalse(sentMessage("RequestLocation").getBooleanValue("isOver"));

        // On the 2D map the place is marked and the map centres on it.
        tap(R.id.cb3D2DBtn);
        // Unity answers the switch with a place, so the map opens at zoom 3 before location is
        // turned on.
        unitySays("SwitchEarth", "{\"state\":1,\"lat\":39.9,\"lon\":116.4}");
        View mapView = ReflectionHelpers.getField(controller(), "mMetaMapView");
        HomeHost.await(() -> map().getCameraPosition().zoom == 3f);
        tap(R.id.cbLocationBtn);
        // On the map the fix creates mLocationMarker, and the camera then centres on it at zoom
        // 16.5.
        gpsAt(39.9163, 116.3972, () -> ReflectionHelpers.getField(mapView, "mLocationMarker") != null);
        HomeHost.await(() -> map().getCameraPosition().zoom == 16.5f);
        // Zoomed out to the country, the mark and the toggle go off.
        map().moveCamera(com.amap.api.maps.CameraUpdateFactory.newCameraPosition(
                new com.amap.api.maps.model.CameraPosition(map().getCameraPosition().target, 6, 0, 0)));
        // The camera keeps its target and drops to zoom 6. After idling, the toggle is unchecked
        // and the location marker is removed.
        HomeHost.idle(100);
        assertFalse(toggle.isChecked());
        assertNull(ReflectionHelpers.getField(mapView, "mLocationMarker"));
        // SwitchEarth with state 2 from Unity hides the map.
        unitySays("SwitchEarth", "{\"state\":2}");
        assertEquals(View.GONE, mapView.getVisibility());
    }
}
