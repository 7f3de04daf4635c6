/*
 * Tests the search page two ways: opened alone with a map_type extra, and opened as the home opens
 * it. In the second case HomeHost launches the home and logs in, a Unity callback switches it to
 * the 3D earth's overlay, and the overlay's search button records a start-for-result whose intent
 * builds the page. Unity traffic is checked through UnityPlayer.sentMessages(), parsed as JSON and
 * matched by actionCode, with the latest matching message winning. Setup clears the static
 * singletons, stored user info and recorded messages so nothing leaks between tests in a sandbox.
 * One test swaps in ShadowPoiSearchV2 to answer the AMap search itself.
 */
package com.dalsavel.metaverseimg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.AMapUtils;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.SearchHistoryManager;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.recycler.baseholder.BaseQuickAdapter;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Search against the stubs/ server: opened from the explore overlay, the new-type
 * tiles and recommendations, typing with the highlighted keyword, the empty view, the history, and
 * the pick handed back to the home. The AMap POI search is served but reaches no service offline,
 * so it answers with an error and the results are the server's; one test answers in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSearchActivityTest {
    /**
     * Set only by tests that launch the home; tearDown destroys it when it is set.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        TestServer.get();
        // Cleared so that the Unity message handler is created afresh in this test instead of
        // being kept from an earlier one.
        ReflectionHelpers.setStaticField(SendUnityMsgHandler.class, "handlerInstance", null);
        ReflectionHelpers.setStaticField(SearchHistoryManager.class, "instance", null);
        // History is loaded and then cleared, so every test starts with none saved.
        SearchHistoryManager.getInstance().getData();
        SearchHistoryManager.getInstance().clear();
        UserInfoManager.getInstance().clearUserInfo();
        UnityPlayer.sentMessages().clear();
        MetaL.TOAST = 2;
        // The home agrees to the AMap privacy terms after its splash, before search can be opened.
        AMapUtils.updatePrivacy();
    }

    /**
     * Returns the actionMessage of the last message with this actionCode, or null if there is
     * none. So after EnterSearchView is sent with enter true and later with enter false, the false
     * one is returned.
     */
    static JSONObject sent(String actionCode) {
        JSONObject found = null;
        for (UnityPlayer.Message message : UnityPlayer.sentMessages()) {
            JSONObject json = JSON.parseObject(message.message);
            if (actionCode.equals(json.getString("actionCode"))) {
                found = json.getJSONObject("actionMessage");
            }
        }
        return found;
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The row at this data position, after laying the list out as the screen would. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Adding the header count makes position 0 the first data row even when the adapter has
        // headers. The layout pass is the same as in the collection test, so rows exist to be
        // found.
        return list.findViewHolderForAdapterPosition(position + adapter(list).getHeaderLayoutCount()).itemView;
    }

    private static PreSearchActivity open(int mapType) {
        // Only map_type is passed; the tests use 1, the value the overlay sends.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PreSearchActivity.class);
        intent.putExtra("map_type", mapType);
        return Robolectric.buildActivity(PreSearchActivity.class, intent).setup().get();
    }

    /**
     * Sets the search box text in one step. The assertions after each call wait for the page's
     * reaction, so no key events are needed.
     */
    private static void type(PreSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.etInputPreSearch)).setText(text);
    }

    /** The home after its splash, logged in, on the 3D earth's explore overlay. */
    private EarthUnityActivity exploreOnTheHome(String mobile) throws Exception {
        // Kept for tearDown, and for delivering a new intent to the home in the tile test.
        controller = HomeHost.launch();
        EarthUnityActivity home = (EarthUnityActivity) controller.get();
        // Any message to Unity is taken as the sign that the home is past its splash.
        HomeHost.await(() -> !UnityPlayer.sentMessages().isEmpty());
        HomeHost.login(new Intent(home, LoginActivity.class), mobile);
        // Calls the home's Unity callback directly with the JSON that opens the 3D planet page.
        home.unityCallback("{\"actionCode\":\"Open3DPlanetPage\",\"actionMessage\":{\"starName\":1}}");
        HomeHost.idle(100);
        return home;
    }

    /** Taps the overlay's search button; returns the search page it opens, for a result. */
    private static ShadowActivity.IntentForResult tapSearch(EarthUnityActivity home) {
        // Reads the overlay from the private fields mViewController and mExplorePage by
        // reflection, so renaming either field breaks these tests.
        View explore = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "mViewController"), "mExplorePage");
        explore.findViewById(R.id.ivTitleRight).performClick();
        // Taking the recorded start consumes it, so the next query sees only later starts.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PreSearchActivity.class.getName(), started.intent.getComponent().getClassName());
        // This request code comes back as the search page's result code when a place is picked.
        assertEquals(1234, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("map_type", -1));
        // Opening search tells Unity enter is true.
        assertTrue(sent("EnterSearchView").getBooleanValue("enter"));
        return started;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void searchFromTheExploreOverlayReturnsThePickedPlaceToTheHome() throws Exception {
        EarthUnityActivity home = exploreOnTheHome("13800000101");
        ShadowActivity.IntentForResult started = tapSearch(home);
        PreSearchActivity search = Robolectric.buildActivity(PreSearchActivity.class, started.intent).setup().get();
        RecyclerView tiles = search.findViewById(R.id.rvSearchNew);
        RecyclerView recommended = search.findViewById(R.id.rvSearchRecommend);
        // The server gives 6 type tiles and 5 recommendations, and the recommendations end with a
        // footer.
        HomeHost.await(() -> adapter(tiles).getData().size() == 6 && adapter(recommended).getData().size() == 5);
        assertEquals(1, adapter(recommended).getFooterLayoutCount());

        // Typing searches the server by name; AMap's offline error leaves its one result, with the
        // keyword highlighted.
        type(search, "长城");
        RecyclerView results = search.findViewById(R.id.rvSearchResultData);
        HomeHost.await(() -> search.findViewById(R.id.rlSearchResult).getVisibility() == View.VISIBLE);
        assertEquals(1, adapter(results).getData().size());
        View first = row(results, 0);
        // The name comes back as a Spanned because the keyword is highlighted.
        Spanned name = (Spanned) ((TextView) first.findViewById(R.id.itemSearchText)).getText();
        assertEquals("八达岭长城", name.toString());
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // In 八达岭长城 the keyword 长城 starts at index 3 and ends before 5, so exactly one span covers
        // [3, 5).
        assertEquals(3, name.getSpanStart(spans[0]));
        assertEquals(5, name.getSpanEnd(spans[0]));

        // A pick finishes the page with result code 1234 and tells Unity that enter is false.
        first.performClick();
        assertTrue(search.isFinishing());
        assertEquals(1234, shadowOf(search).getResultCode());
        assertFalse(sent("EnterSearchView").getBooleanValue("enter"));

        // The home is on the 3D earth: Unity gets the place.
        shadowOf(home).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Handing the result to the home leads to SearchPOIResult, which may be sent later, so the
        // test polls for it.
        HomeHost.await(() -> sent("SearchPOIResult") != null);
        assertEquals("八达岭长城", sent("SearchPOIResult").getString("name"));
        assertTrue(sent("SearchPOIResult").getBooleanValue("isHave"));
    }

    @Test
    public void typeTileOpensItsBestListInUnityOnThe3DEarth() throws Exception {
        EarthUnityActivity home = exploreOnTheHome("13800000103");
        PreSearchActivity search = Robolectric.buildActivity(PreSearchActivity.class, tapSearch(home).intent).setup().get();
        RecyclerView tiles = search.findViewById(R.id.rvSearchNew);
        HomeHost.await(() -> adapter(tiles).getData().size() == 6);
        // The third tile starts the home by a plain start rather than a result.
        row(tiles, 2).performClick();
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), back.getComponent().getClassName());

        // The started intent is delivered to the live home as a new intent, and this tile's typeId
        // is 3.
        controller.newIntent(back);
        assertEquals(3, sent("SearchPOIListResult").getIntValue("typeId"));
        assertEquals(90034, home.currentSceneStatus);
    }

    @Test
    public void historyKeepsTheTenLatestNewestFirstAcrossVisitsUntilCleared() {
        SearchHistoryManager history = SearchHistoryManager.getInstance();
        history.getData();
        // Eleven names are added oldest first, then 地点5 again, then an empty name.
        for (int i = 1; i <= 11; i++) {
            history.addNewData(place("地点" + i));
        }
        history.addNewData(place("地点5"));
        history.addNewData(place(""));
        // Saved, and the instance dropped, so the page must read the history back from storage as
        // a later visit would.
        history.saveToSp();
        ReflectionHelpers.setStaticField(SearchHistoryManager.class, "instance", null);

        PreSearchActivity search = open(1);
        ViewGroup tags = search.findViewById(R.id.flowLayoutHistory);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag's first text is its name.
            shown.add(HomeHost.texts(tags.getChildAt(i)).get(0));
        }
        // Ten are kept with the oldest, 地点1, dropped: 11 down to 2. Re-adding 地点5 moves it to the
        // front rather than duplicating it, and the empty name is not kept.
        assertEquals(List.of("地点5", "地点11", "地点10", "地点9", "地点8", "地点7", "地点6", "地点4", "地点3", "地点2"), shown);

        // Clearing hides the history section, and a fresh instance then finds storage empty too.
        search.findViewById(R.id.ivClearHistory).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.llSearchHistory).getVisibility());
        ReflectionHelpers.setStaticField(SearchHistoryManager.class, "instance", null);
        assertTrue(SearchHistoryManager.getInstance().getData().isEmpty());
    }

    private static MapPoiModel.ResultModel place(String name) {
        MapPoiModel.ResultModel model = new MapPoiModel.ResultModel();
        model.name = name;
        return model;
    }

    @Test
    public void keywordWithoutResultsShowsTheEmptyViewAndIsKeptToSearchAgain() {
        PreSearchActivity search = open(1);
        type(search, "无此地");
        // A keyword the server does not know shows rlEmpty.
        HomeHost.await(() -> search.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE);

        EditText input = search.findViewById(R.id.etInputPreSearch);
        // Called directly with a null KeyEvent, as the keyboard's search key would call it.
        search.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null);
        HomeHost.await(() -> HomeHost.showing("未搜索到相关内容"));
        // A keyword searched without results is still kept at the head of the history, flagged
        // isSearchNonNull.
        MapPoiModel.ResultModel kept = SearchHistoryManager.getInstance().getData().get(0);
        assertEquals("无此地", kept.name);
        assertTrue(kept.isSearchNonNull);

        // Back on the history, its tag searches the keyword again instead of returning it.
        type(search, "");
        ViewGroup tags = search.findViewById(R.id.flowLayoutHistory);
        // Tapping that tag puts the keyword back into the search box rather than finishing the
        // page.
        tags.getChildAt(0).performClick();
        assertEquals("无此地", input.getText().toString());
        assertFalse(search.isFinishing());
    }

    @Test
    @Config(shadows = ShadowPoiSearchV2.class, instrumentedPackages = "com.amap.api.services.poisearch")
    public void amapFillsTheServersResultsUpToTwentyWithoutRepeats() {
        // The static listener is reset so that it becoming non-null marks this test's search as
        // started.
        ShadowPoiSearchV2.listener = null;
        PreSearchActivity search = open(1);
        type(search, "长城");
        HomeHost.await(() -> ShadowPoiSearchV2.listener != null);
        assertEquals("长城", ShadowPoiSearchV2.query.getQueryString());
        // AMap is asked for one page of 20.
        assertEquals(20, ShadowPoiSearchV2.query.getPageSize());

        ArrayList<PoiItemV2> found = new ArrayList<>();
        // a0 shares its name with the server's single result, so the merged list leaves it out as
        // a repeat.
        found.add(new PoiItemV2("a0", new LatLonPoint(40.3599, 116.02), "八达岭长城", ""));
        for (int i = 1; i < 25; i++) {
            found.add(new PoiItemV2("a" + i, new LatLonPoint(40 + i / 100.0, 116), "长城" + i + "号敌楼", ""));
        }
        // Delivers all 25 items as the search's answer.
        ShadowPoiSearchV2.listener.onPoiSearched(PoiResultV2.createPagedResult(ShadowPoiSearchV2.query, null, 1, found), 1000);

        List<?> results = adapter(search.findViewById(R.id.rvSearchResultData)).getData();
        // The server's one result plus AMap's 长城1 to 长城19 fill the 20 places, and items 20 to 24
        // are cut.
        assertEquals(20, results.size());
        MapPoiModel.ResultModel server = (MapPoiModel.ResultModel) results.get(0);
        assertEquals("八达岭长城", server.name);
        assertFalse(server.isResultFromAMap);
        MapPoiModel.ResultModel last = (MapPoiModel.ResultModel) results.get(19);
        assertEquals("长城19号敌楼", last.name);
        assertTrue(last.isResultFromAMap);
        // Item a19 sits at 40 + 19 / 100.0 = 40.19, stored as the string "40.19".
        assertEquals("40.19", last.latitude);
    }
}
