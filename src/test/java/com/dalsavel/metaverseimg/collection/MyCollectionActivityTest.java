/*
 * Logs a member in through HomeHost, has them collect a run of items by calling the collect API
 * directly, then opens the collection page and waits for its grid to fill from the stub server.
 * With 25 items collected, the first load holds 20 and no footer. A simulated pull-up past the end
 * then fetches the other five and adds the end footer. The list is newest first, and a tap either
 * reports an unavailable item or starts the home with the item.
 */
package com.dalsavel.metaverseimg.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.recycler.baseholder.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * My collection against the stubs/ server, opened as the drawer opens it: the
 * member's collected items page by page in a two-column grid, the end footer, the empty view, and
 * a tap that opens the item on the home or says it is no longer available.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
        // Every test starts logged out, so a login never carries over from an earlier test.
        UserInfoManager.getInstance().clearUserInfo();
        // The login screen plays its background video.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static MyCollectionActivity open() {
        // A bare explicit intent with no extras, which is how the drawer opens this page.
        return Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    }

    private static void logIn(String mobile) {
        HomeHost.login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), mobile);
        // The login screen's toasts go before this screen's can show.
        HomeHost.idle(1100);
    }

    /** Unity's part: the member collects these metaverse items, in this order. */
    private static void collect(int fromId, int toId) {
        // The range is inclusive, so 2101 to 2125 collects 25 items. blockingFirst makes each call
        // synchronous, so every item is stored before the page opens, and a reply other than 200
        // fails the test at once.
        for (int id = fromId; id <= toId; id++) {
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", id);
            params.put("status", 1);
            assertEquals(200, ApiManagerV2.getApiService().collect(params).blockingFirst().code);
        }
    }

    private static View item(RecyclerView grid, int position) {
        // Width is exactly 1080, and the height is unspecified so no screen height limits which
        // rows get laid out. Otherwise findViewHolderForAdapterPosition can return null and
        // .itemView would throw. This grid has no header offset, unlike the search rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list up past its end, as a finger would. */
    private static void pullUp(MyCollectionActivity collection) {
        RecyclerView grid = collection.findViewById(R.id.rvHomeCityList);
        // Scrolling to the last item first puts the list at its end, so the drag below reads as a
        // pull past the end.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        HomeHost.idle(100);
        View refresh = collection.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // One gesture sharing down time t: down at y 400, moves to 250 and then 50, and up at 50.
        // That is 350 px upward over 150 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void collectionPagesFromTheFirstToTheEndAndATapOpensTheItemOnTheHome() {
        logIn("13800000201");
        collect(2101, 2125);
        MyCollectionActivity collection = open();
        RecyclerView grid = collection.findViewById(R.id.rvHomeCityList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        HomeHost.await(() -> adapter.getData().size() == 20);
        // No footer while more pages remain on the server.
        assertEquals(0, adapter.getFooterLayoutCount());

        pullUp(collection);
        HomeHost.await(() -> adapter.getData().size() == 25);
        // The footer appears once everything is loaded. The list is newest first: index 0 is 2125,
        // index 1 is 2124, and index 24 is 2101.
        assertEquals(1, adapter.getFooterLayoutCount());
        assertEquals("数字故宫", ((HomeBannerModel.ResultModel.HomeBannerItem) adapter.getData().get(24)).name);

        // The last collected, 未来之城, is off the shelves.
        item(grid, 0).performClick();
        // Waits for the scene_invalid message, since it may show only after the tap's own work
        // completes.
        HomeHost.await(() -> HomeHost.showing(collection.getString(R.string.scene_invalid)));
        item(grid, 1).performClick();
        // Polled rather than checked at once, because the start can come after asynchronous work.
        HomeHost.await(() -> shadowOf(collection).peekNextStartedActivity() != null);
        Intent home = shadowOf(collection).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), home.getComponent().getClassName());
        // The item travels as a Parcelable extra under the page's key, with the id and
        // shelvesStatus that the server gave it.
        HomeBannerModel.ResultModel.HomeBannerItem opened = home.getParcelableExtra(MyCollectionActivity.intent_collection_item_key);
        assertEquals(Integer.valueOf(2124), opened.id);
        assertEquals(Integer.valueOf(1), opened.shelvesStatus);
        // The page finishes itself once it has handed the item to the home.
        assertTrue(collection.isFinishing());
    }

    @Test
    public void memberWithoutCollectionsSeesTheEmptyView() {
        // A number that collects nothing here, so this member has no collections on the shared
        // server.
        logIn("13800000202");
        MyCollectionActivity collection = open();
        // The empty view shows and the grid is hidden.
        HomeHost.await(() -> collection.findViewById(R.id.includeNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, collection.findViewById(R.id.rvHomeCityList).getVisibility());
    }
}
