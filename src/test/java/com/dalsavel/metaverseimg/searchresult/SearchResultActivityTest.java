/*
 * Drives the search-result map in Robolectric. The intent it checks is produced by tapping a type
 * tile on PreSearchActivity and is then fed to SearchResultActivity. The test checks the markers
 * and camera on the AMap, the login gate on a marker tap, and the intents the POI card starts. The
 * helpers marker, card and tap find things by name on the live map and view tree. They need the
 * map and aMap fields set first. setUp resets static flags and the label list, because those
 * outlive any one activity.
 */
package com.dalsavel.metaverseimg.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.dalsavel.doikki.videoplayer.tiktok.TikTok2Activity;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.search.PreSearchActivity;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.viewcontroller.PoiCardView;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.recycler.baseholder.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The search-result map against the stubs/ server, opened as the search page opens
 * it from a type tile on the 2D map: the results as markers, the zoom to the first, and a marker
 * tap that opens the POI card with its video, page, roaming and related places.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * Assigned inside each test once the activity is built. The helpers below read them, so they
     * must not run before that assignment.
     */
    private SearchResultActivity map;
    private AMap aMap;

    @Before
    public void setUp() {
        // Reaches the shared stub server before any activity is built. Every expected count and
        // name below comes from its answers.
        TestServer.get();
        // Each test starts logged out. The first test depends on this, because its first marker
        // tap must ask for login.
        UserInfoManager.getInstance().clearUserInfo();
        // The login screen plays its background video.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // These statics live in the JVM across tests. Clearing them keeps a page flag or label
        // list left by an earlier test from changing what this test's activities do.
        EarthUnityActivity.mLabelList.clear();
        SearchResultActivity.HAS_OPEN_PAGE = false;
        FullScreenWebActivity.HAS_OPEN_PAGE = false;
        // Set by reflection rather than by plain assignment, since the test does not reach the
        // field directly.
        ReflectionHelpers.setStaticField(TikTok2Activity.class, "HAS_OPEN_VIDEO_PAGE", false);
    }

    /** A page beneath the map that takes the place handed on. */
    public static class Places {
        /**
         * Collects posts in delivery order. The test compares the whole list, so a second post of
         * the same place would fail it.
         */
        final List<MapPoiModel.ResultModel> posted = new ArrayList<>();

        /**
         * EventBus's default posting mode delivers on the posting thread. That means the place is
         * in posted as soon as the click that posts it returns.
         */
        @Subscribe
        public void onPlace(MapPoiModel.ResultModel place) {
            posted.add(place);
        }
    }

    /**
     * Scans only the markers on screen and casts each marker's object to RegionItem. A marker
     * holding anything else would throw ClassCastException. A missing name fails the test with the
     * name in the message.
     */
    private Marker marker(String name) {
        for (Marker marker : aMap.getMapScreenMarkers()) {
            if (name.equals(((RegionItem) marker.getObject()).getName())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    /**
     * Looks only at the direct children of rlContainer and returns the first PoiCardView. It
     * returns null when none is attached, which the test uses to check that a card has closed.
     */
    private PoiCardView card() {
        ViewGroup container = map.findViewById(R.id.rlContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof PoiCardView) {
                return (PoiCardView) container.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits until the card's texts contain the tapped name, not merely until some card exists. A
     * card for an earlier marker can still be attached when the tap happens.
     */
    private PoiCardView tap(String name) {
        aMap.clickMarker(marker(name));
        HomeHost.await(() -> card() != null && HomeHost.texts(card()).contains(name));
        return card();
    }

    @Test
    public void typeResultsShowAsMarkersAndATapOpensThePoiCardWithVideoPageAndRoaming() {
        // The map_type extra makes the search page open the way the class comment describes.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreSearchActivity.class).putExtra("map_type", 2);
        PreSearchActivity search = Robolectric.buildActivity(PreSearchActivity.class, open).setup().get();
        RecyclerView tiles = search.findViewById(R.id.rvSearchNew);
        // The six tiles come from the server asynchronously, so the test waits for the adapter's
        // data rather than for the view.
        HomeHost.await(() -> tiles.getAdapter() != null && ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().size() == 6);
        // Robolectric runs no layout pass on its own. Without this measure and layout,
        // findViewHolderForAdapterPosition returns null. The unspecified height lets every row be
        // laid out.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        // The third tile, at position 2. Its search yields the three results asserted below.
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        // peek waits without consuming the intent. getNextStartedActivity then takes it, so later
        // calls see only newer starts.
        HomeHost.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(3, ((MapPoiModel) results.getParcelableExtra("poi_data")).result.size());

        // The controller is kept so the test can pause, stop and destroy the activity at the end
        // and check the flag it clears.
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, results).setup();
        map = controller.get();
        aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // Waits for both conditions: all three markers placed, and the cover view gone. Only then
        // is the camera settled enough to assert.
        HomeHost.await(() -> aMap.getMapScreenMarkers().size() == 3 && map.findViewById(R.id.viewCover).getVisibility() == View.GONE);
        // Several results: zoom 3 on the first, 八达岭长城.
        assertEquals(3f, aMap.getCameraPosition().zoom, 0f);
        // The target is the first result's latitude, to within 1e-6.
        assertEquals(40.3599, aMap.getCameraPosition().target.latitude, 1e-6);

        // A tap before login asks for it first.
        aMap.clickMarker(marker("天坛公园"));
        // Read without waiting, because the login screen starts within the marker click itself.
        Intent login = shadowOf(map).getNextStartedActivity();
        assertEquals(-1, login.getIntExtra("loginAction", 0));
        // Completes the login as the given mobile number. After this, marker taps open the card
        // instead of the login screen.
        HomeHost.login(login, "13800000102");

        // The video icon closes the card, hence assertNull, and starts TikTok2Activity for a
        // result.
        tap("天坛公园").findViewById(R.id.ivPoiVideoHalfExpanded).performClick();
        assertNull(card());
        Intent video = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(TikTok2Activity.class.getName(), video.getComponent().getClassName());
        // The video model travels as a JSON string, so it is parsed with fastjson before its
        // fields are read.
        JSONObject model = JSON.parseObject(video.getStringExtra("videoModel"));
        assertEquals("天坛公园", model.getString("title"));
        assertTrue(model.getString("videoUrl").endsWith("media/poi/1199/video.mp4"));

        // The same place is tapped again because the video icon closed the previous card.
        tap("天坛公园").findViewById(R.id.ivPoiH5HalfExpanded).performClick();
        Intent web = shadowOf(map).getNextStartedActivity();
        assertEquals(FullScreenWebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is MetaL.BaseUrl plus a path built from the POI id 1199.
        assertEquals(MetaL.BaseUrl + "pages/poi-1199.html", web.getStringExtra("intent_url_key"));
        assertEquals("天坛公园", web.getStringExtra("intent_url_title"));

        // A different place, 灵隐寺, is tapped. Its roaming icon hands the whole POI to
        // EarthUnityActivity as a parcelable, and the POI must carry a non-empty scene.
        tap("灵隐寺").findViewById(R.id.ivPoiRoamingHalfExpanded).performClick();
        Intent roaming = shadowOf(map).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), roaming.getComponent().getClassName());
        MapPoiModel.ResultModel scene = roaming.getParcelableExtra("poi_data");
        assertEquals(Integer.valueOf(1203), scene.id);
        assertEquals("灵隐寺", scene.name);
        assertFalse(scene.scene.isEmpty());

        // A related place is handed to the pages beneath, and the map closes.
        RecyclerView related = tap("天坛公园").findViewById(R.id.rvGuessLike);
        // Same layout pass as for the tiles, so the first related row has a view holder to click.
        related.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        related.layout(0, 0, 1080, related.getMeasuredHeight());
        // The adapter's first item is captured before the click so the posted place can be
        // compared with it by equals.
        MapPoiModel.ResultModel first = (MapPoiModel.ResultModel) ((BaseQuickAdapter<?, ?>) related.getAdapter()).getData().get(0);
        Places places = new Places();
        // The subscriber is registered only around the click. The default EventBus is a
        // process-wide singleton, and leaving it registered would let later posts reach it.
        EventBus.getDefault().register(places);
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivItemBg).performClick();
        EventBus.getDefault().unregister(places);
        // List.of(first) requires exactly one post, equal to the first related place.
        assertEquals(List.of(first), places.posted);
        assertTrue(map.isFinishing());
        // Destroying the activity runs its teardown. The next line checks that the teardown
        // cleared HAS_OPEN_PAGE.
        controller.pause().stop().destroy();
        assertFalse(SearchResultActivity.HAS_OPEN_PAGE);
    }

    @Test
    public void aFirstResultWithoutCoordinatesStillShowsTheOthers() {
        // The results are built by hand and no server is involved. The first place has an empty
        // latitude, and both places share one longitude.
        MapPoiModel results = new MapPoiModel();
        results.result = new ArrayList<>();
        for (String[] place : new String[][]{{"无坐标", ""}, {"天坛公园", "39.8822"}}) {
            MapPoiModel.ResultModel poi = new MapPoiModel.ResultModel();
            poi.name = place[0];
            poi.latitude = place[1];
            poi.longitude = "116.4066";
            results.result.add(poi);
        }
        // The intent carries poi_data directly, skipping the search page.
        map = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("poi_data", results)).setup().get();
        aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // Exactly one marker is expected: the place without coordinates is left out, and the one
        // after it still shows.
        HomeHost.await(() -> aMap.getMapScreenMarkers().size() == 1 && map.findViewById(R.id.viewCover).getVisibility() == View.GONE);
        // marker throws AssertionError when the name is absent, so this call is itself the
        // assertion.
        marker("天坛公园");
    }
}
