/*
 * Starts the home activity under Robolectric for the Unity tests that extend it, and gives them
 * helpers to play Unity and to read what the home sent back. Before each test, launch resets the
 * process-wide state these tests touch: the SendUnityMsgHandler singleton, the fast-click history,
 * user info, recorded Unity messages, recorded shares and the static page flags. launchHome then
 * waits for StartupCompleted, and closeHome tears the activity down afterwards. Tests act through
 * unitySays and logIn, and read results through sent, sentMessage, started and controller fields
 * pulled out by reflection.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.addproduct.AddProductActivity;
import com.dalsavel.metaverseimg.addproduct.PreAddProductActivity;
import com.dalsavel.metaverseimg.agentweb.AgentWebActivity;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.device.DeviceManagerActivity;
import com.dalsavel.metaverseimg.unitymeta.viewcontroller.EarthUnityViewController;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.doikki.videoplayer.tiktok.TikTok2Activity;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.util.FastClickUtil;
import com.umeng.socialize.UMShareAPI;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The home launched past its splash for the home and explore tests (issues 6 and 7), with the
 * process-wide state these tests touch reset first. Tests play Unity: they call unityCallback and read what was sent.
 */
abstract class HomeTestBase {
    ActivityController<? extends Activity> controller;
    EarthUnityActivity home;

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, so TestServer exists before any home in the class is launched.
        TestServer.get();
    }

    @Before
    public void launchHome() throws Exception {
        launch();
        // Every test starts only after the home has sent StartupCompleted, so its first checks
        // never race the startup messages.
        HomeHost.await(() -> sent("StartupCompleted") != null);
    }

    /** Launches the home as the user starts the app; its splash is playing. */
    void launch() throws Exception {
        // Clearing the static singleton means no handler left over from a previous test's home is
        // reused by this one.
        ReflectionHelpers.setStaticField(SendUnityMsgHandler.class, "handlerInstance", null);
        noFastClicks();
        UserInfoManager.getInstance().clearUserInfo();
        UnityPlayer.sentMessages().clear();
        UMShareAPI.reset();
        // Set to 2 so that the waits on MetaL.TOAST != 1, as in logIn, never begin from a value a
        // previous test left behind.
        MetaL.TOAST = 2;
        // These flags are static and outlive activities, so each test starts with all of them
        // false rather than with what an earlier test left.
        FullScreenWebActivity.HAS_OPEN_PAGE = false;
        AgentWebActivity.HAS_OPEN_PAGE = false;
        DeviceManagerActivity.HAS_OPEN_PAGE = false;
        AddProductActivity.HAS_OPEN_PAGE = false;
        PreAddProductActivity.HAS_OPEN_PAGE = false;
        TikTok2Activity.HAS_OPEN_VIDEO_PAGE = false;
        controller = HomeHost.launch();
        // The cast assumes HomeHost.launch started an EarthUnityActivity; any other activity fails
        // here with ClassCastException.
        home = (EarthUnityActivity) controller.get();
    }

    /** Forgets the taps made so far: the next tap is not taken for a repeat. */
    static void noFastClicks() {
        // LAST_CLICKS holds earlier tap records, so clearing it stops a tap in this test from
        // being taken as a repeat of a tap from an earlier test.
        ReflectionHelpers.<SparseArray<?>>getStaticField(FastClickUtil.class, "LAST_CLICKS").clear();
    }

    @After
    public void closeHome() {
        // Pause, stop and destroy run in the order Android uses, so the activity is fully gone
        // before the next test launches another home.
        controller.pause().stop().destroy();
        // FileProvider keeps its path strategies in a static cache, and clearing it stops one
        // test's provider lookups from carrying into the next.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The last message sent to Unity with this action code, or null. */
    static JSONObject sent(String actionCode) {
        JSONObject found = null;
        // Copies the recorded messages to an array and keeps overwriting found, so the latest
        // match wins. Every message is parsed as JSON, so a recorded message that is not JSON
        // would throw here.
        for (UnityPlayer.Message message : UnityPlayer.sentMessages().toArray(new UnityPlayer.Message[0])) {
            JSONObject json = JSON.parseObject(message.message);
            if (actionCode.equals(json.getString("actionCode"))) {
                found = json;
            }
        }
        return found;
    }

    static JSONObject sentMessage(String actionCode) {
        // Throws NullPointerException when no message with that code was sent, so callers use it
        // only where that message is expected.
        return sent(actionCode).getJSONObject("actionMessage");
    }

    void unitySays(String actionCode, String actionMessage) {
        // actionMessage is pasted in raw, so callers pass JSON text such as null or an object
        // literal. actionCode is not escaped.
        home.unityCallback("{\"actionCode\":\"" + actionCode + "\",\"actionMessage\":" + actionMessage + "}");
        // Idling 100 ms runs the work the callback posted before the test checks its effects.
        HomeHost.idle(100);
    }

    void logIn(String mobile) {
        HomeHost.login(new Intent(home, LoginActivity.class), mobile);
        // Login is finished once MetaL.TOAST is no longer 1.
        HomeHost.await(() -> MetaL.TOAST != 1);
    }

    EarthUnityViewController controller() {
        // Fields are read by name through reflection, so renaming them in the controller breaks
        // these helpers at run time.
        return ReflectionHelpers.getField(home, "mViewController");
    }

    /** The explore overlay over the 3D earth. */
    View explore() {
        return ReflectionHelpers.getField(controller(), "mExplorePage");
    }

    Intent started() {
        // Takes the next intent off Robolectric's queue, so each call returns a different intent
        // and null once none is left.
        return org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    }
}
