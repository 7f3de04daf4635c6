/*
 * Tests EarthUnityActivity as the app's start and home, working on the home activity that
 * HomeTestBase provides. Each test plays Unity's side by feeding callbacks through unitySays and
 * reading outgoing messages through sent and sentMessage. The helpers drawer, feed and tapFeedItem
 * find the drawer's subtree and lay out the feed grid so its rows can be clicked. Server answers
 * arrive asynchronously, so most checks wait with HomeHost.await before asserting.
 */
package com.dalsavel.metaverseimg.unitymeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSONObject;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.model.VersionModel;
import com.recycler.baseholder.BaseQuickAdapter;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start and home: the launcher's splash, the feed, opening items, the drawer,
 * the login gate, back, network loss and the update check, against the stubs/ server. The tests
 * play Unity's part by calling the activity's unityCallback and reading what was sent to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class EarthUnityActivityTest extends HomeTestBase {
    /** The home drawer layout: its views share ids with the explore page beneath it. */
    private View drawer() {
        // Searching from the drawer layout's parent keeps findViewById inside the drawer's
        // subtree. Otherwise a shared id could match a view on the explore page beneath.
        HomeHost.await(() -> home.findViewById(R.id.drawerLayout) != null);
        return (View) home.findViewById(R.id.drawerLayout).getParent();
    }

    private BaseQuickAdapter<?, ?> feed() {
        RecyclerView grid = home.findViewById(R.id.rvHomeCityList);
        // Waits for at least one feed item, because the first page arrives from the server after
        // the home is up.
        HomeHost.await(() -> grid.getAdapter() != null && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() > 0);
        return (BaseQuickAdapter<?, ?>) grid.getAdapter();
    }

    private void tapFeedItem(int index) {
        RecyclerView grid = home.findViewById(R.id.rvHomeCityList);
        BaseQuickAdapter<?, ?> adapter = feed();
        // Without this measure and layout pass in Robolectric, the row's view holder would not
        // exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Adapter positions count the header views. With one header, for example, index 0 clicks
        // adapter position 1.
        grid.findViewHolderForAdapterPosition(index + adapter.getHeaderLayoutCount()).itemView.performClick();
    }

    @Test
    public void launcherPlaysTheSplashThenTellsUnityAndLoadsLabelsAndVersion() throws Exception {
        // Closes the home the base class opened and launches a fresh one, so the splash video is
        // there to check.
        closeHome();
        launch();
        assertNotNull(home.findViewById(R.id.bgVideo));
        // Waits for the startup message. The first message ever sent must be the launch call to
        // GameMain, and by then the splash view has been removed.
        HomeHost.await(() -> sent("StartupCompleted") != null);
        UnityPlayer.Message startup = UnityPlayer.sentMessages().get(0);
        assertEquals("GameMain", startup.gameObject);
        assertEquals("CommonNativeCallU3DLaunch", startup.method);
        assertNull(home.findViewById(R.id.bgVideo));
        // The labels and the version dialog both come from the server, so the test waits for both
        // before counting.
        HomeHost.await(() -> !EarthUnityActivity.mLabelList.isEmpty() && ShadowDialog.getLatestDialog() != null);
        assertEquals(9, EarthUnityActivity.mLabelList.size());
        // Icons are looked up by label number. Label 2 maps to a URL ending in label/2.png.
        assertTrue(EarthUnityActivity.getPoiIconByLabel(2).endsWith("label/2.png"));
    }

    @Test
    public void homeFeedShowsTheServersItemsLoadsMoreAndReloadsAfterNetworkLoss() {
        BaseQuickAdapter<?, ?> feed = feed();
        // The first page holds 20 items, and the first of them is 数字故宫.
        assertEquals(20, feed.getData().size());
        assertEquals("数字故宫", ((HomeBannerModel.ResultModel.HomeBannerItem) feed.getData().get(0)).name);
        ViewPager banner = home.findViewById(R.id.vpHomeBanner);
        HomeHost.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);

        // Pull up at the end of the list: the last five items come, then the end footer.
        NestedScrollView scroll = drawer().findViewById(R.id.nestedSV);
        // The first scroll goes past any content height, and fullScroll then settles at the
        // bottom. The pull-up only loads more from the list's end.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        scroll.fullScroll(View.FOCUS_DOWN);
        View refresh = drawer().findViewById(R.id.smartRefreshHeader);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag on the refresh header. It presses at y 400, moves to 250 and then 50
        // over 100 ms, and lifts at 50: 350 px upward, which reads as a pull-up.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 50, 0));
        // 20 + 5 = 25 items, and the single footer marks the end of the list.
        HomeHost.await(() -> feed.getData().size() == 25);
        assertEquals(1, feed.getFooterLayoutCount());

        // The network goes: Reload shows the no-network view; once it is back, Reload hides it and
        // fetches the feed again from its first page.
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // The live network info is saved so it can be restored later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The null network alone is not enough. The broadcast is what lets the activity's receiver
        // see the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        drawer().findViewById(R.id.tvBtnReload).performClick();
        assertEquals(View.VISIBLE, drawer().findViewById(R.id.includeNoNetwork).getVisibility());

        // With the network restored, Reload hides the error view. The count goes back to 20 rather
        // than staying at 25, which shows the feed was fetched from its first page, not appended.
        shadowOf(cm).setActiveNetworkInfo(network);
        drawer().findViewById(R.id.tvBtnReload).performClick();
        assertEquals(View.GONE, drawer().findViewById(R.id.includeNoNetwork).getVisibility());
        HomeHost.await(() -> feed.getData().size() == 20);
    }

    @Test
    public void openingAnItemSendsOpenSceneWithItsSceneIdAndAnH5ItemOpensFullScreen() {
        // The feed item only talks to Unity after login and after Unity reports start.
        logIn("13800000003");
        unitySays("start", "{}");

        // The first item asks Unity for the download size of scene 401 before any OpenScene is
        // sent.
        tapFeedItem(0);
        HomeHost.await(() -> sent("SendDownLoadSize") != null);
        assertEquals(401, sentMessage("SendDownLoadSize").getIntValue("sceneId"));
        // Unity reports the scene's download size; the stored OpenScene goes to it.
        unitySays("SendDownLoadSize", "{\"sceneId\":401,\"totalSize\":1024}");
        // OpenScene carries the scene id together with the item's own ids, 2101 and 90032.
        JSONObject open = sentMessage("OpenScene");
        assertEquals(401, open.getIntValue("sceneId"));
        assertEquals(2101, open.getIntValue("id"));
        assertEquals(90032, open.getIntValue("localCurrentId"));

        // Item 3 is an H5 item. It opens FullScreenWebActivity with its page, its title and a
        // screen-orientation flag of true.
        tapFeedItem(3);
        HomeHost.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_url_key").endsWith("pages/meta-2104.html"));
        assertEquals("光影外滩", web.getStringExtra("intent_url_title"));
        assertTrue(web.getBooleanExtra("intent_url_screenOrientation", false));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndClearTheCache() {
        logIn("13800000005");
        drawer().findViewById(R.id.ivTitleLeft).performClick();
        // The drawer opens only when logged in, which is why the test logs in first.
        HomeHost.await(() -> ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawerLayout)).isOpen());
        // Each pair is a view id name in the drawer and the activity class it must start.
        String[][] items = {
                {"llSetting", "com.pet.cnn.ui.setting.SettingActivity"},
                {"llEditUserInfo", "com.pet.cnn.ui.setting.userinfo.EditUserInfoActivity"},
                {"llMyCollection", "com.dalsavel.metaverseimg.collection.MyCollectionActivity"},
                {"llNotification", "com.dalsavel.metaverseimg.notification.NotificationActivity"},
        };
        for (String[] item : items) {
            // getIdentifier turns the id name into the resource id at run time.
            drawer().findViewById(home.getResources().getIdentifier(item[0], "id", home.getPackageName())).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            // item[0] is the failure message, so a mismatch names the drawer entry.
            assertEquals(item[0], item[1], started.getComponent().getClassName());
        }
        // Clearing the cache asks for confirmation first. tvPermissionToSetting is the dialog's
        // confirm button, and the success text is what the test waits for.
        drawer().findViewById(R.id.llDeleteCache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvPermissionToSetting).performClick();
        HomeHost.await(() -> HomeHost.showing(home.getString(R.string.clean_cache_success)));
    }

    @Test
    public void gatedAvatarTapLogsInFirstThenOpensTheDrawer() {
        // Logged out, the avatar tap starts LoginActivity with loginAction 101 instead of opening
        // the drawer.
        drawer().findViewById(R.id.ivTitleLeft).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals("com.pet.cnn.ui.login.verify.LoginActivity", login.getComponent().getClassName());
        assertEquals(101, login.getIntExtra("loginAction", 0));

        // Before login, Unity's synchronous token query returns an empty string.
        assertEquals("", home.unityCallbackReturnString("{\"actionCode\":\"GetNativeToken\"}"));

        // Finishing the login resumes the gated action: the drawer opens and shows the member's
        // name.
        HomeHost.login(login, "13800000001");
        HomeHost.await(() -> ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawerLayout)).isOpen());
        assertTrue(HomeHost.showing("用户0001"));
        // The push alias now names the member.
        assertEquals("MetaD_" + UserInfoManager.getInstance().getUserId().replace("-", ""), JPushInterface.currentAlias());
        // Unity's synchronous questions now find the session.
        assertEquals("1", home.unityCallbackReturnString("{\"actionCode\":\"CheckAccountLogin\"}"));
        // After login the token query returns the session's token unchanged.
        assertEquals(UserInfoManager.getInstance().getToken(), home.unityCallbackReturnString("{\"actionCode\":\"GetNativeToken\"}"));
    }

    @Test
    public void firstBackOnTheHomeOnlyAsksForASecond() {
        // onKeyDown returning true means the key was consumed. The activity must not be finishing
        // after the idle that lets the prompt show.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        HomeHost.idle(10);
        assertTrue(HomeHost.showing("再按一次返回键退出"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void networkLossBeforeUnityStartsLeavesTheExplorePage() {
        // The explore page is opened first so the loss can be seen to leave it: the status goes
        // from 9002 to 9001.
        unitySays("Open3DPlanetPage", "{\"starName\":1}");
        assertEquals(9002, home.currentSceneStatus);
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast, not just the null network, triggers the activity's reaction.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        HomeHost.idle(10);
        assertEquals(9001, home.currentSceneStatus);
        assertTrue(HomeHost.showing(home.getString(R.string.net_work_error)));
    }

    @Test
    public void updateDialogFollowsTheVersionStatusAndUpdateDownloadsTheApk() throws Exception {
        // The version check runs at startup, so its dialog is awaited.
        HomeHost.await(() -> ShadowDialog.getLatestDialog() != null);
        // The server's latest version (code 2 over the app's 1) is an optional update: it can be closed.
        Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, optional.findViewById(R.id.versionUpdateClose).getVisibility());
        // Pressing update downloads the APK from the server and then starts an install intent with
        // the APK MIME type.
        optional.findViewById(R.id.versionUpdateBt).performClick();
        HomeHost.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file sits under the app's external files directory and is named from the version
        // code and app name. Its content is the stub server's body.
        File apk = new File(home.getExternalFilesDir(null), "yzcx/2_宇宙猜想.apk");
        assertEquals("placeholder apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.US_ASCII));

        // Closed three times, the optional update no longer shows; a forced one always does.
        SPUtil.putInt("VersionClose", 3);
        // Status 2 with the close count stored as 3: the latest dialog is not showing.
        EarthUnityHelper.parseVersionInfo(version(2), home);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An install older than the server's minimum version: the server forces the update.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).setLongVersionCode(0);
        closeHome();
        launch();
        // Waits for a dialog instance other than the first, since the earlier one is still the
        // latest until the new check shows its own.
        HomeHost.await(() -> ShadowDialog.getLatestDialog() != optional);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        // The close button is INVISIBLE rather than GONE, so the dialog cannot be dismissed
        // without updating.
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.versionUpdateClose).getVisibility());

        // An address the server does not have: the error page is not installed.
        VersionModel missing = version(3);
        // The version model from version() has no url, so one is set here pointing to a path the
        // server does not have.
        missing.result.url = TestServer.get().baseUrl() + "apk/gone/missing.apk";
        EarthUnityHelper.parseVersionInfo(missing, home);
        ShadowDialog.getLatestDialog().findViewById(R.id.versionUpdateBt).performClick();
        // isDownLoadNewVersion clearing marks the failed download as over. The extra idle lets any
        // late callback run before the check that no install intent was started.
        HomeHost.await(() -> !MetaL.isDownLoadNewVersion);
        HomeHost.idle(100);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Builds the version answer by hand with code 200, versionCode 2 and the given status. It has
     * no url unless the caller sets one.
     */
    private static VersionModel version(int status) {
        VersionModel model = new VersionModel();
        model.code = 200;
        model.result = new VersionModel.ResultBean();
        model.result.versionCode = 2;
        model.result.versionName = "1.1.0";
        model.result.status = status;
        model.result.content = "新版本";
        model.result.appSize = "1M";
        return model;
    }
}
