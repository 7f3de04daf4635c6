/*
 * Opens the settings screens with Robolectric against the shared stub server and checks what each
 * row starts, what depends on login state and what gets stored. setUp clears process-wide state
 * (the activity stack, user info, toast mode, the download flag) and fakes media playback and
 * external storage, so each test begins like a fresh app start. The public static helpers text,
 * open and started are reused by AccountActivityTest. started takes the next started intent off
 * the queue, so each call reports only the newest screen. Login goes through HomeHost.login with a
 * login-screen intent and a phone number.
 */
package com.pet.cnn.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.google.gson.JsonObject;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.ui.setting.account.AccountActivity;
import com.pet.cnn.ui.setting.opinionback.OpinionBackActivity;
import com.pet.cnn.widget.SwitchButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * The settings hub: its rows, logging out back to the home, the about
 * page with its update download, feedback saved on the stubs/ server, the personal switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        // Touching TestServer once before the tests makes sure the server exists before any screen
        // sends a request.
        TestServer.get();
    }

    @Before
    public void setUp() {
        // The process-wide state a fresh app start would not carry over from the previous test.
        EarthActivityManager.getManager().exitApp();
        UserInfoManager.getInstance().clearUserInfo();
        MetaL.TOAST = 2;
        // A true flag left over from aboutOpensThePagesAndTheHintedUpdateDownloads would keep the
        // update button disabled in later tests.
        MetaL.isDownLoadNewVersion = false;
        // The device: the login screen's video plays, external storage is there.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass of it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // Builds the screen from a default intent and runs setup, so its views are ready.
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static String started(Activity activity) {
        // Returns null when nothing was started. Otherwise the intent is taken off the queue and
        // only its class name is returned.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void hubShowsItsRowsByLoginAndVersionHint() {
        SettingActivity setting = open(SettingActivity.class);
        // Logged out: there is no log-out row, and the version label shows the current version.
        assertEquals(View.GONE, setting.findViewById(R.id.settingLogOut).getVisibility());
        assertEquals("版本V1.0.0", text(setting, R.id.settingNewVersions));
        setting.findViewById(R.id.settingAccount).performClick();
        // Logged out, the account row starts nothing.
        assertNull(started(setting));
        setting.findViewById(R.id.settingAbout).performClick();
        assertEquals(AboutActivity.class.getName(), started(setting));
        setting.findViewById(R.id.contactUs).performClick();
        assertEquals(OpinionBackActivity.class.getName(), started(setting));

        // Logging in and setting the hint flag only take effect on a new SettingActivity, which
        // reads both when it is created.
        HomeHost.login(new Intent(setting, LoginActivity.class), "13800000801");
        SPUtil.putBoolean("ShowSettingHint", true);
        setting = open(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.settingLogOut).getVisibility());
        assertEquals("发现新版本", text(setting, R.id.settingNewVersions));
        setting.findViewById(R.id.settingAccount).performClick();
        assertEquals(AccountActivity.class.getName(), started(setting));
    }

    @Test
    public void logOutClearsTheMemberAndTheHomeAsksForLoginAgain() throws Exception {
        Activity home = HomeHost.launch().get();
        // The home has to be up, with its drawer built, before logging in, so there is a home to
        // return to after logging out.
        HomeHost.await(() -> home.findViewById(R.id.drawerLayout) != null);
        HomeHost.login(new Intent(home, LoginActivity.class), "13800000802");
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.settingLogOut).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.mobileBlockTitle)).getText().toString());
        confirm.findViewById(R.id.mobileBlockAffirm).performClick();

        assertFalse(UserInfoManager.getInstance().hasLogin());
        // The token is emptied to an empty string, not set to null.
        assertEquals("", UserInfoManager.getInstance().getToken());
        Intent back = shadowOf(setting).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), back.getComponent().getClassName());
        // The flags are exactly REORDER_TO_FRONT, so the home already running is brought forward
        // rather than a new one made.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
        assertTrue(setting.isFinishing());
        // Gives the home a little time to react to the logout before its left title button is
        // pressed.
        HomeHost.idle(100);
        ((View) home.findViewById(R.id.drawerLayout).getParent()).findViewById(R.id.ivTitleLeft).performClick();
        // Logged out, the home's left title button now leads to the login screen.
        assertEquals(LoginActivity.class.getName(), started(home));
    }

    @Test
    public void aboutOpensThePagesAndTheHintedUpdateDownloads() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("V1.0.0", text(about, R.id.aboutVersion));
        // Without the hint flag the plain update label shows and the clickable one stays hidden.
        assertEquals(View.VISIBLE, about.findViewById(R.id.updateText).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.updateTextEnabled).getVisibility());
        about.findViewById(R.id.aboutPrivacyRule).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(MetaL.PrivacyPolicy, page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));

        // The home found a newer version on the server.
        SPUtil.putBoolean("ShowSettingHint", true);
        // A fresh AboutActivity reads the hint flag and this server version code, and then shows
        // the enabled update button.
        SPUtil.putInt("ServerVersionCode", 2);
        about = open(AboutActivity.class);
        TextView update = about.findViewById(R.id.updateTextEnabled);
        assertEquals("版本更新", update.getText().toString());
        update.performClick();
        assertEquals("正在更新", update.getText().toString());
        assertFalse(update.isEnabled());
        // The lambda below cannot capture about, which is reassigned, so it gets this final copy.
        AboutActivity downloading = about;
        HomeHost.await(() -> shadowOf(downloading).peekNextStartedActivity() != null);
        // The next started intent has the APK MIME type, meaning the download finished and
        // installation was asked for.
        assertEquals("application/vnd.android.package-archive", shadowOf(about).getNextStartedActivity().getType());
        // While a download runs (the home's update dialog may have started it) the button stays off.
        MetaL.isDownLoadNewVersion = true;
        // A new About screen reads the flag when it opens and shows the running state, with the
        // button off.
        TextView running = open(AboutActivity.class).findViewById(R.id.updateTextEnabled);
        assertEquals("正在更新", running.getText().toString());
        assertFalse(running.isEnabled());
    }

    @Test
    public void feedbackNeedsTypeAndTextAndIsSavedOnTheServer() {
        OpinionBackActivity opinion = open(OpinionBackActivity.class);
        View submit = opinion.findViewById(R.id.opinionBackSubmit);
        ((TextView) opinion.findViewById(R.id.opinionBackText)).setText("地图加载慢");
        // Text alone leaves submit disabled; choosing a problem type enables it.
        assertFalse(submit.isEnabled());
        opinion.findViewById(R.id.opinionBackBug).performClick();
        assertTrue(submit.isEnabled());

        // Clicking the WeChat number copies it to the clipboard.
        opinion.findViewById(R.id.tvWeChatNum).performClick();
        ClipboardManager clipboard = opinion.getSystemService(ClipboardManager.class);
        assertEquals("support_wechat_001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Leaving with text asks first; "否" stays.
        opinion.findViewById(R.id.titleLeftImage).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃本次反馈吗？", ((TextView) leave.findViewById(R.id.mobileBlockTitle)).getText().toString());
        // Cancelling closes the dialog and leaves the feedback screen open with its text.
        leave.findViewById(R.id.mobileBlockCancel).performClick();
        assertFalse(opinion.isFinishing());

        submit.performClick();
        // Sending is asynchronous, and the screen finishes once the server has answered.
        HomeHost.await(opinion::isFinishing);
        List<JsonObject> saved = TestServer.get().feedback();
        // The newest entry is last, since earlier tests may already have saved feedback on the
        // shared server.
        JsonObject last = saved.get(saved.size() - 1);
        assertEquals("地图加载慢", last.get("problemDescribe").getAsString());
        // The bug button sends problemType 2, and the app reports platform 2 together with the
        // device model and release.
        assertEquals("2", last.get("problemType").getAsString());
        assertEquals("v1.0.0", last.get("versionName").getAsString());
        assertEquals(Build.MODEL, last.get("modelName").getAsString());
        assertEquals(Build.VERSION.RELEASE, last.get("softwareVersion").getAsString());
        assertEquals("2", last.get("platform").getAsString());
    }

    @Test
    public void personalSwitchIsKept() {
        PersonalSettingActivity personal = open(PersonalSettingActivity.class);
        SwitchButton toggle = personal.findViewById(R.id.sbPersonalToggle);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // The click is written to SPUtil under the activity's key, and a newly opened screen reads
        // it back as checked.
        assertTrue(SPUtil.getBoolean(PersonalSettingActivity.IS_PERSONAL_SETTING_TOGGLE, false));
        assertTrue(((SwitchButton) open(PersonalSettingActivity.class).findViewById(R.id.sbPersonalToggle)).isChecked());
    }
}
