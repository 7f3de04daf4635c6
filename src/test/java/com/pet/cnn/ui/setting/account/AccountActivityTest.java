/*
 * Drives the account and security screens against the shared stub server and checks both what the
 * screens show and what the server holds afterwards. logIn signs in through the real login screen.
 * api posts forms straight to the server with an X-Access-Token header, as another device would.
 * openStarted waits for a screen's started intent and builds that activity from it, so
 * multi-screen flows such as verify-then-change-phone are followed step by step. awaitToast waits
 * for a toast's text and then lets it run out so the next one can be seen. Each test logs in with
 * its own phone number so accounts on the server never clash.
 */
package com.pet.cnn.ui.setting.account;

import static com.pet.cnn.ui.setting.SettingActivityTest.open;
import static com.pet.cnn.ui.setting.SettingActivityTest.started;
import static com.pet.cnn.ui.setting.SettingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.ui.setting.alterpwd.AlterPwdActivity;
import com.pet.cnn.ui.setting.pwdverify.PwdVerifyActivity;
import com.pet.cnn.ui.setting.resetmobile.ResetMobileActivity;
import com.pet.cnn.ui.setting.resetpwd.ResetPwdActivity;
import com.pet.cnn.ui.setting.resetverify.ResetVerifyActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Account and security: the masked phone and login hints, WeChat binding, the
 * phone change by SMS or password, setting and changing the password, and account deletion,
 * against the stubs/ server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * AlterPwdActivity and ResetPwdActivity both show this toast when a new password breaks the
     * rule.
     */
    private static final String PASSWORD_RULE_HINT = "设置6-16位密码，至少包括字母/数字/符号2种组合";

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void setUp() {
        // Closes activities left by earlier tests and logs out, so each test starts with no
        // screens and no member.
        EarthActivityManager.getManager().exitApp();
        UserInfoManager.getInstance().clearUserInfo();
        MetaL.TOAST = 2;
        // Forgets any WeChat account an earlier test set, so binding only happens where a test
        // sets one.
        UMShareAPI.reset();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Logs in on the app's login screen; its toasts go before the next screen's. */
    private static void logIn(String mobile) {
        // No activity is open yet, so the login intent is built on the application context.
        HomeHost.login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), mobile);
        // 1.1 s lets the login screen's toasts run out before the next screen shows its own.
        HomeHost.idle(1100);
    }

    /** Asks the server directly, as another device would: a form POST under the app's API. */
    private static JsonObject api(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // form alternates keys and values, so "uid", "x" adds uid=x. An odd length throws on the
        // last key because it has no value.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // Every path is joined under feed/api/ on the server's base URL. The token travels as a
        // header, and an empty string sends no member.
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + "feed/api/" + path)
                .header("X-Access-Token", token).post(body.build()).build();
        // The body is read into a String inside try-with-resources, before the response is closed.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static int passwordLogin(String mobile, String password) throws IOException {
        // Posts with an empty token and returns only the numeric code, which tests compare with
        // 200.
        return api("v4/login/submitByPwd", "", "mobile", mobile, "password", password).get("code").getAsInt();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Shows the toast, then lets it go so that the next one can show. */
    private static void awaitToast(String text) {
        // Toasts come after asynchronous replies, so this waits for the text rather than reading
        // once.
        HomeHost.await(() -> HomeHost.showing(text));
        HomeHost.idle(1100);
    }

    private static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        // The start may follow an asynchronous reply, so it is awaited. peek leaves the intent
        // queued for getNextStartedActivity to take, and the assert fails if a different screen
        // was started.
        HomeHost.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void accountShowsTheMaskedPhoneAndLoginHintsAndOpensItsRows() {
        logIn("13800001010");
        AccountActivity account = open(AccountActivity.class);
        // The middle four digits are masked: 13800001010 shows as 138****1010.
        assertEquals("138****1010", text(account, R.id.accountPhone));
        assertEquals("当前使用手机号登录", text(account, R.id.accountIsThirdLogin));
        assertEquals("未绑定", text(account, R.id.accountBindWeChat));
        account.findViewById(R.id.accountPhoneRelative).performClick();
        assertEquals(ResetVerifyActivity.class.getName(), started(account));
        account.findViewById(R.id.accountSettingPwdRelative).performClick();
        assertEquals(ResetPwdActivity.class.getName(), started(account));
        account.findViewById(R.id.accountUnregister).performClick();
        assertEquals(AccountUnRegisterActivity.class.getName(), started(account));
    }

    @Test
    public void weChatBindsThenUnbindsAfterConfirming() throws IOException {
        logIn("13800001011");
        // With this WeChat account available, tapping the row binds it to the logged-in member.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Map.of("unionid", "union-1011", "openid", "open-1011"));
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.llAccountWeChatRelative).performClick();
        awaitToast("绑定成功");
        assertEquals("已绑定", text(account, R.id.accountBindWeChat));
        assertTrue(UserInfoManager.getInstance().isThirdLogin());
        assertEquals("union-1011", UserInfoManager.getInstance().getWxUnionId());
        // A third-party login with the union id returns this member's phone, so the binding is
        // held on the server, not only in the app.
        JsonObject third = api("v4/login/thirdLogin", "", "uid", "union-1011").getAsJsonObject("result");
        assertEquals("13800001011", third.getAsJsonObject("memberInfo").get("mobile").getAsString());

        account.findViewById(R.id.llAccountWeChatRelative).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定解除微信绑定吗？", ((TextView) confirm.findViewById(R.id.mobileBlockTitle)).getText().toString());
        confirm.findViewById(R.id.mobileBlockAffirm).performClick();
        awaitToast("解绑成功");
        assertEquals("未绑定", text(account, R.id.accountBindWeChat));
        assertFalse(UserInfoManager.getInstance().isThirdLogin());
        // After unbinding, the server treats the union id as a first-time login again.
        assertTrue(api("v4/login/thirdLogin", "", "uid", "union-1011").getAsJsonObject("result").get("isFirstThirdLogin").getAsBoolean());
    }

    @Test
    public void phoneChangesBySmsAndAWrongCodeIsRefused() throws IOException {
        logIn("13800001012");
        // Kept to prove that the phone change hands out a new token.
        String oldToken = UserInfoManager.getInstance().getToken();
        // A controller is kept so the account screen can be paused and resumed at the end.
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        account.findViewById(R.id.accountPhoneRelative).performClick();
        ResetVerifyActivity verify = openStarted(account, ResetVerifyActivity.class);
        assertEquals("当前绑定手机号 138****1012", text(verify, R.id.resetVerifyMobile));
        verify.findViewById(R.id.resetGetVerify).performClick();
        awaitToast("验证码已发送");
        type(verify, R.id.resetVerify, TestServer.get().lastSmsCode("13800001012"));
        verify.findViewById(R.id.resetVerifySubmit).performClick();

        ResetMobileActivity mobile = openStarted(verify, ResetMobileActivity.class);
        type(mobile, R.id.resetMobilePhoneNumber, "13900001012");
        mobile.findViewById(R.id.resetMobileGetCode).performClick();
        awaitToast("验证码已发送");
        String code = TestServer.get().lastSmsCode("13900001012");
        // The same rule as LoginJobsTest.wrong: a six-digit code that cannot be the one sent.
        type(mobile, R.id.resetMobileVerifyCode, code.equals("000000") ? "111111" : "000000");
        mobile.findViewById(R.id.resetMobileSubmit).performClick();
        awaitToast("验证码错误，请重新输入");
        // The refused code leaves the stored phone as it was.
        assertEquals("13800001012", UserInfoManager.getInstance().getUserPhone());

        type(mobile, R.id.resetMobileVerifyCode, code);
        mobile.findViewById(R.id.resetMobileSubmit).performClick();
        // The stored phone changes only once the server accepts the code, and that reply is
        // asynchronous.
        HomeHost.await(() -> "13900001012".equals(UserInfoManager.getInstance().getUserPhone()));
        String newToken = UserInfoManager.getInstance().getToken();
        // Changing the phone replaces the token, and the old token is no longer the one stored.
        assertNotEquals(oldToken, newToken);
        // Both the verify screen and the change screen close after success.
        assertTrue(verify.isFinishing());
        HomeHost.await(mobile::isFinishing);
        // The new token is accepted by the server, and the member info it returns holds the new
        // phone.
        assertEquals("13900001012", api("memberInfo/use/getMemberInfo", newToken).getAsJsonObject("result").get("mobile").getAsString());
        controller.pause().resume();
        // The masked phone updates after a pause and resume, from 139 and the last four digits
        // 1012.
        assertEquals("139****1012", text(account, R.id.accountPhone));
    }

    @Test
    public void codeCanBeAskedForAgainAfterAFullCountdownOf60() {
        // Only a stored phone is needed; nobody is logged in for this countdown check.
        UserInfoManager.getInstance().updateUserPhone("13800001019");
        ResetVerifyActivity verify = open(ResetVerifyActivity.class);
        verify.findViewById(R.id.resetGetVerify).performClick();
        awaitToast("验证码已发送");
        // A full 60 s of fake time runs the countdown out and restores the label.
        HomeHost.idle(60_000);
        assertEquals("获取验证码", text(verify, R.id.resetGetVerify));
        verify.findViewById(R.id.resetGetVerify).performClick();
        awaitToast("验证码已发送");
        // Asking again restarts the countdown. The label is whole seconds with an s, for example
        // 59s parses to 59, which must be above 50.
        assertTrue(Integer.parseInt(text(verify, R.id.resetGetVerify).replace("s", "")) > 50);
    }

    @Test
    public void phoneWithoutItsSimIsVerifiedByPassword() throws IOException {
        logIn("13800001013");
        String token = UserInfoManager.getInstance().getToken();
        // Sets a password on the server directly, with the member's own token.
        api("v4/member/account/password/reset", token, "password", "abc123");
        ResetVerifyActivity verify = open(ResetVerifyActivity.class);
        // The close link opens a dialog. Affirming it leads to verifying by password instead of by
        // SMS code.
        verify.findViewById(R.id.resetVerifyMobileClose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mobileBlockAffirm).performClick();

        PwdVerifyActivity pwdVerify = openStarted(verify, PwdVerifyActivity.class);
        type(pwdVerify, R.id.resetPwdPhoneNumber, "13800001013");
        type(pwdVerify, R.id.resetPwdVerifyCode, "abc124");
        pwdVerify.findViewById(R.id.resetPwdBt).performClick();
        // A wrong password is refused with the server's message, and the flow does not go on.
        awaitToast("手机号或密码错误");
        type(pwdVerify, R.id.resetPwdVerifyCode, "abc123");
        pwdVerify.findViewById(R.id.resetPwdBt).performClick();
        openStarted(pwdVerify, ResetMobileActivity.class);
        // Verifying by password does not replace the stored login token.
        assertEquals(token, UserInfoManager.getInstance().getToken());
    }

    @Test
    public void alterPwdChecksFormatThenConfirmationFormatThenSameThenMatch() {
        AlterPwdActivity alter = open(AlterPwdActivity.class);
        // Rows are old password, new, confirmation and expected toast. Row one breaks the new
        // password's format, row two the confirmation's, row three reuses the old password, and
        // row four has a mismatch, which shows the order the checks run in.
        String[][] cases = {
                {"abc123", "abcdef", "abc456", PASSWORD_RULE_HINT},
                {"abc123", "abc456", "abcdef", PASSWORD_RULE_HINT},
                {"abc123", "abc123", "abc456", "原密码不可与新密码一致"},
                {"abc123", "abc456", "abc457", "新密码两次输入不一致"},
        };
        for (String[] entry : cases) {
            type(alter, R.id.alterOldPwdInput, entry[0]);
            type(alter, R.id.alterNewPwdInput, entry[1]);
            type(alter, R.id.alterAffirmPwdInput, entry[2]);
            // Save is enabled for any six-character entries; the rules are only checked on click.
            assertTrue(alter.findViewById(R.id.alterPwdSave).isEnabled());
            alter.findViewById(R.id.alterPwdSave).performClick();
            awaitToast(entry[3]);
        }
        // A five-character old password disables save.
        type(alter, R.id.alterOldPwdInput, "abc12");
        assertFalse(alter.findViewById(R.id.alterPwdSave).isEnabled());
    }

    @Test
    public void changedPasswordLogsOutAndHoldsOnTheServer() throws IOException {
        logIn("13800001015");
        // Sets the password on the server, then logs in again before opening the account screen.
        api("v4/member/account/password/reset", UserInfoManager.getInstance().getToken(), "password", "abc123");
        logIn("13800001015");
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.accountSettingPwdRelative).performClick();
        AlterPwdActivity alter = openStarted(account, AlterPwdActivity.class);
        type(alter, R.id.alterOldPwdInput, "abc999");
        type(alter, R.id.alterNewPwdInput, "abc456");
        type(alter, R.id.alterAffirmPwdInput, "abc456");
        alter.findViewById(R.id.alterPwdSave).performClick();
        // A wrong old password is refused and the member stays logged in.
        awaitToast("原密码错误");
        assertTrue(UserInfoManager.getInstance().hasLogin());

        type(alter, R.id.alterOldPwdInput, "abc123");
        alter.findViewById(R.id.alterPwdSave).performClick();
        // A successful change finishes the screen, logs out and sends the member back to the home.
        // The server then accepts only the new password.
        HomeHost.await(alter::isFinishing);
        assertFalse(UserInfoManager.getInstance().hasLogin());
        Intent back = shadowOf(alter).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
        assertEquals(200, passwordLogin("13800001015", "abc456"));
        assertNotEquals(200, passwordLogin("13800001015", "abc123"));
    }

    @Test
    public void firstPasswordIsSetWhenItFollowsTheRule() throws IOException {
        logIn("13800001016");
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.accountSettingPwdRelative).performClick();
        ResetPwdActivity reset = openStarted(account, ResetPwdActivity.class);
        // Letters only, so the rule toast appears and nothing is saved.
        type(reset, R.id.resetPwdInput, "abcdef");
        reset.findViewById(R.id.resetPwdSave).performClick();
        awaitToast(PASSWORD_RULE_HINT);
        type(reset, R.id.resetPwdInput, "abc123");
        reset.findViewById(R.id.resetPwdSave).performClick();
        // Waits for the success toast without letting it run out, then checks that the member now
        // has a password.
        HomeHost.await(() -> HomeHost.showing("密码设置成功"));
        assertTrue(UserInfoManager.getInstance().hasPwd());
        HomeHost.await(reset::isFinishing);
        assertEquals(200, passwordLogin("13800001016", "abc123"));
    }

    @Test
    public void deletionNeedsTheAgreementThenLogsOutAndRemovesTheAccount() throws IOException {
        logIn("13800001017");
        String token = UserInfoManager.getInstance().getToken();
        AccountUnRegisterActivity unregister = open(AccountUnRegisterActivity.class);
        TextView confirm = unregister.findViewById(R.id.confirmBtn);
        // Disabled until the agreement is ticked. A click now leaves the member logged in even
        // after 500 ms.
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        HomeHost.idle(500);
        assertTrue(UserInfoManager.getInstance().hasLogin());
        unregister.findViewById(R.id.accountBtn).performClick();
        Intent notice = shadowOf(unregister).getNextStartedActivity();
        // The notice row opens a page for the account deletion notice.
        assertTrue(notice.getStringExtra("url").endsWith("pages/unregister.html"));

        // Ticking the agreement is what enables the confirm button.
        unregister.findViewById(R.id.iv_privacyCheck).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        HomeHost.await(unregister::isFinishing);
        assertFalse(UserInfoManager.getInstance().hasLogin());
        Intent back = shadowOf(unregister).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), back.getComponent().getClassName());
        // Asked with the old token, member info now answers code 8000 instead of member data.
        assertEquals(8000, api("memberInfo/use/getMemberInfo", token).get("code").getAsInt());
    }
}
