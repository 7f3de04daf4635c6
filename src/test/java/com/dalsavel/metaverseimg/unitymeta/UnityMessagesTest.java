/*
 * Plays Unity against the launched home and checks each reply. The tests cover the Unity method
 * used before and after start, the synchronous answers of unityCallbackReturnString, and the
 * dropping of malformed messages. They also cover the pages Unity opens, its toasts, its crash
 * report and the OpenScene routing of roaming scenes. Each test starts from the state HomeTestBase
 * resets, so steps such as sending start or logging in are done inside the test that needs them.
 * Results are read from recorded Unity messages, started intents, currentSceneStatus and
 * controller fields.
 */
package com.dalsavel.metaverseimg.unitymeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.pet.cnn.util.LoadingUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * Unity's messages to the home: the method Android answers on before and after
 * Unity's start, the synchronous questions, malformed messages, the pages and toasts Unity asks for,
 * its crash report and the OpenScene routing of a roaming scene.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityMessagesTest extends HomeTestBase {

    @Test
    public void launchMethodUntilStartThenTheNormalOneAndTheWaitingDevicePageOpens() {
        // Until Unity says start, messages go through the Launch method.
        assertEquals("CommonNativeCallU3DLaunch", UnityPlayer.sentMessages().get(0).method);
        // A planet bound before Unity has started waits for it behind a loader.
        controller.newIntent(new Intent(home, EarthUnityActivity.class).putExtra("bind_pg_key", "Bind_ScanPage").putExtra("bindPlanetId", 7));
        assertTrue(LoadingUtil.isShowing());
        assertNull(sent("OpenDevicePage"));

        // start releases the held request: the loader hides, and OpenDevicePage goes out through
        // the normal method with the same fromPage and bindPlanetId.
        unitySays("start", "null");
        assertFalse(LoadingUtil.isShowing());
        List<UnityPlayer.Message> messages = UnityPlayer.sentMessages();
        assertEquals("CommonNativeCallU3D", messages.get(messages.size() - 1).method);
        assertEquals("Bind_ScanPage", sentMessage("OpenDevicePage").getString("fromPage"));
        assertEquals(7, sentMessage("OpenDevicePage").getIntValue("bindPlanetId"));
        assertEquals(90021, home.currentSceneStatus);
    }

    @Test
    public void synchronousQuestionsAreAnsweredAndMalformedMessagesDropped() {
        // GetEnvState is answered with MetaApp.getUnityIp as text, and an unknown code gets an
        // empty string.
        assertEquals(String.valueOf(MetaApp.getUnityIp()), home.unityCallbackReturnString("{\"actionCode\":\"GetEnvState\"}"));
        assertEquals("", home.unityCallbackReturnString("{\"actionCode\":\"GetSomethingElse\"}"));
        // Logged out: Unity hears "0" and the login screen opens.
        assertEquals("0", home.unityCallbackReturnString("{\"actionCode\":\"CheckAccountLogin\"}"));
        // The default of 0 makes a missing loginAction extra fail against the expected -1.
        assertEquals(-1, started().getIntExtra("loginAction", 0));

        // None of the following reaches Unity. They are text that is not JSON, an empty string, an
        // actionMessage that is a string rather than an object, and three codes that change only
        // local state, so the message count stays the same.
        int count = UnityPlayer.sentMessages().size();
        home.unityCallback("not json");
        home.unityCallback("");
        home.unityCallback("{\"actionCode\":\"ShareAppURLAndPicture\",\"actionMessage\":\"picture\"}");
        unitySays("StartLoading", "null");
        unitySays("CloseDevicePage", "{\"openPage\":\"Planet3DPage\"}");
        unitySays("OpenSecond", "{\"key\":\"block-1\"}");
        assertEquals(count, UnityPlayer.sentMessages().size());
        assertEquals(9001, home.currentSceneStatus);
    }

    @Test
    public void unityOpensTheShopTheLightStarAndDevicePagesShowsToastsAndReportsItsCrash() {
        unitySays("GoShopPage", "{\"shopUrl\":\"taobao://shop\",\"webUrl\":\"https://shop\"}");
        // Intents are taken in order, so each one read here is the one its preceding message
        // opened.
        Intent shop = started();
        assertEquals("com.dalsavel.metaverseimg.agentweb.AgentWebActivity", shop.getComponent().getClassName());
        // The shop page opens MetaL.HomePage, not the shopUrl or webUrl from the message.
        assertEquals(MetaL.HomePage, shop.getStringExtra("intent_url_key"));

        unitySays("GoLightStar", "null");
        Intent light = started();
        assertEquals("com.dalsavel.metaverseimg.addproduct.AddProductActivity", light.getComponent().getClassName());
        assertEquals("goLight", light.getStringExtra("actionIntent"));

        unitySays("OpenBindDeviceList", "{\"idEncrypt\":\"PLANET0002ID\",\"pwdEncrypt\":\"PLANET0002PWD\",\"bindPlanetCount\":2}");
        Intent devices = started();
        assertEquals("com.dalsavel.metaverseimg.device.DeviceManagerActivity", devices.getComponent().getClassName());
        assertEquals("PLANET0002ID", devices.getStringExtra("idEncrypt"));
        assertEquals(2, devices.getIntExtra("bindPlanetCount", -1));

        unitySays("ShowNativeToastMessage", "{\"toastTxt\":\"星球已点亮\",\"toastTime\":0}");
        assertTrue(HomeHost.showing("星球已点亮"));

        home.unityCallback("{\"actionCode\":\"UploadCrashMsg\",\"actionMessage\":{\"message\":\"NullReference\"}}");
        // The crash report is thrown from posted work, so it surfaces while idle runs the looper,
        // not from unityCallback itself.
        RuntimeException crash = assertThrows(RuntimeException.class, () -> HomeHost.idle(10));
        assertTrue(crash.getMessage(), crash.getMessage().startsWith("unity-crash-start||") && crash.getMessage().contains("NullReference"));
    }

    @Test
    public void openSceneInStateOneOrThreeWaitsForTheDownloadSizeOthersGoStraightToUnity() {
        // For sceneIds 100 to 103, states 1 and 3 ask Unity for SendDownLoadSize and hold
        // OpenScene back, while states 0 and 2 send OpenScene at once. Clearing the messages each
        // round stops sent from finding an earlier round's message.
        for (int state = 0; state <= 3; state++) {
            UnityPlayer.sentMessages().clear();
            BaseUnityMessageModel.OSGBSceneModel scene = new BaseUnityMessageModel.OSGBSceneModel();
            scene.sceneId = 100 + state;
            scene.state = state;
            SendUnityMsgHandler.getInstance().switchRoamingScene(scene);
            boolean waits = state == 1 || state == 3;
            assertEquals(waits, sent("OpenScene") == null);
            assertEquals(waits, sent("SendDownLoadSize") != null);
        }
        // The waiting scene goes to Unity once Unity reports that scene's download size.
        unitySays("SendDownLoadSize", "{\"sceneId\":999,\"totalSize\":\"1M\"}");
        assertNull(sent("OpenScene"));
        unitySays("SendDownLoadSize", "{\"sceneId\":103,\"totalSize\":\"1M\"}");
        assertEquals(3, sentMessage("OpenScene").getIntValue("state"));
    }

    @Test
    public void roamingOpensReportsMovesOnAndClosesAsUnitySays() {
        logIn("13800000701");
        unitySays("start", "null");
        unitySays("Open3DPlanetPage", "{\"starName\":1}");
        // Unity's video in a roaming scene opens the POI's card.
        unitySays("openVideo", "{\"videoUrl\":\"" + MetaL.getMediaBaseUrl("poi/1197/video.mp4") + "\",\"videoId\":1197}");
        HomeHost.await(() -> ReflectionHelpers.getField(controller(), "mPoiCardView") != null);
        // Roaming from the card: Unity is asked for the scene's size, then gets the scene.
        ((android.view.View) ReflectionHelpers.getField(controller(), "mPoiCardView")).findViewById(com.dalsavel.metaverseimg.R.id.ivPoiRoaming).performClick();
        assertEquals(101, sentMessage("SendDownLoadSize").getIntValue("sceneId"));
        unitySays("SendDownLoadSize", "{\"sceneId\":101,\"totalSize\":\"1M\"}");
        assertEquals(1197, sentMessage("OpenScene").getIntValue("id"));

        // stateResult 1 sets the status to 90032 and removes the card.
        unitySays("OpenScene", "{\"stateResult\":1}");
        assertEquals(90032, home.currentSceneStatus);
        assertNull(ReflectionHelpers.getField(controller(), "mPoiCardView"));
        // The next point: reported, asked for again; then its card; then Unity closes roaming.
        UnityPlayer.sentMessages().clear();
        // Unity's OpenScene with state 3 is answered with a size request for its sceneId. State 1
        // with id 1198 opens that POI's card, and state 2 ends roaming, setting the status back to
        // 9001.
        unitySays("OpenScene", "{\"state\":3,\"id\":1198,\"sceneId\":102}");
        assertEquals(102, sentMessage("SendDownLoadSize").getIntValue("sceneId"));
        unitySays("OpenScene", "{\"state\":1,\"id\":1198}");
        HomeHost.await(() -> ReflectionHelpers.getField(controller(), "mPoiCardView") != null);
        unitySays("OpenScene", "{\"state\":2}");
        assertEquals(9001, home.currentSceneStatus);
    }
}
