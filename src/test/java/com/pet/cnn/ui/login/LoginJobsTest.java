/*
 * Drives the login screens with Robolectric against the shared stub server and checks what they
 * show, start and store. Each test opens an activity with start, fills fields with type, and
 * presses controls with click (which idles the main looper) or request (which waits for the
 * loading indicator to go). Results are read from toasts, started intents, UserInfoManager and the
 * LoginModel events that the Events subscriber collects. setUp registers that subscriber on the
 * default EventBus and tearDown removes it, so each test begins with an empty list. SMS codes are
 * read back with the server's lastSmsCode, and newPhone gives every test a number no other test
 * has used.
 */
package com.pet.cnn.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.pet.cnn.ui.bindPhone.BindPhoneActivity;
import com.pet.cnn.ui.forgotPassword.ForgotPassWordActivity;
import com.pet.cnn.ui.login.jpush.LoginUtils;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.ui.webview.StaticH5Activity;
import com.pet.cnn.util.LoadingUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Login and account creation, each job from its start against the stubs/ server:
 * SMS-code login, password login, WeChat login, binding a phone, resetting a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Shared by every test in the class. It is set once in startServer and read by requestCode and
     * setPasswordThroughTheApi to learn the code sent to a phone.
     */
    private static StubServer server;
    /**
     * Static and only ever incremented, so numbers stay unique across all tests in one JVM. 1000
     * appended to the seven-digit prefix gives 11 digits, for example 13800001000, and numbers
     * keep that length while the counter stays below 10000.
     */
    private static int nextPhone = 1000;
    /**
     * JUnit builds a new test object for each test, so every test gets its own subscriber and its
     * own empty list.
     */
    private final Events events = new Events();

    /** Records the LoginModel the app posts on a successful login. */
    public static class Events {
        /**
         * Posts are added in arrival order. Tests check the size to prove a login was posted
         * exactly once, then read the first entry.
         */
        final List<LoginModel> logins = new ArrayList<>();

        /**
         * EventBus finds this method by the annotation and calls it for every posted LoginModel,
         * but only while the object is registered.
         */
        @Subscribe
        public void onLogin(LoginModel model) {
            logins.add(model);
        }
    }

    /**
     * Runs once before all tests, so every test talks to the same server instance.
     */
    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Before
    public void setUp() {
        // the looping background video, an hour long so that no test reaches its end
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // This static is reset before every test because the app and earlier tests share it.
        MetaL.TOAST = 2;
        // Tests start logged out, so the hasLogin and user-field asserts reflect only the current
        // test's steps.
        UserInfoManager.getInstance().clearUserInfo();
        // Clears any WeChat account an earlier test set with setAccount, so a WeChat click without
        // one starts nothing, as the first half of weChatLoginOfANewAccountAsksToBindAPhone
        // expects.
        UMShareAPI.reset();
        // Pairs with the unregister in tearDown. EventBus throws if the same subscriber is
        // registered twice, so skipping tearDown would break the next setUp.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this, the default bus would go on delivering to the old test's list.
        EventBus.getDefault().unregister(events);
    }

    // ---- SMS-code login

    @Test
    public void smsCodeLoginFromTheLoginGateStoresTheUserAndPostsTheLogin() {
        // A bare Activity is the host the login gate starts from. The 101 given to startLogin
        // comes back later as the posted LoginModel's intentAction.
        Activity host = start(Activity.class, null);
        LoginUtils.getInstance().startLogin(host, 101);
        // The intent the gate started is used to build the real LoginActivity, so any extras the
        // gate put on it are kept.
        LoginActivity login = start(LoginActivity.class, shadowOf(host).getNextStartedActivity());
        String phone = newPhone();

        type(login, R.id.loginPhoneNumber, phone);
        click(login, R.id.iv_privacyCheck);
        // requestCode checks the code-sent toast and returns the code the server recorded for this
        // phone.
        String code = requestCode(login, R.id.loginGetCode, phone);

        // wrong() returns a six-digit code that is sure to differ from the real one, so the server
        // must refuse it and the screen must stay open.
        type(login, R.id.loginVerifyCode, wrong(code));
        request(login, R.id.loginBt);
        assertEquals("验证码错误，请重新输入", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.loginVerifyCode, code);
        request(login, R.id.loginBt);

        assertTrue(login.isFinishing());
        assertTrue(UserInfoManager.getInstance().hasLogin());
        assertEquals(phone, UserInfoManager.getInstance().getUserPhone());
        // The default user name is the prefix plus the last four digits: for 13800001000,
        // substring(7) is 1000.
        assertEquals("用户" + phone.substring(7), UserInfoManager.getInstance().getUserName());
        // An SMS-only account has no password yet.
        assertFalse(UserInfoManager.getInstance().hasPwd());
        assertEquals(1, events.logins.size());
        assertEquals(101, events.logins.get(0).intentAction);
    }

    @Test
    public void smsCodeLoginChecksTheAgreementThePhoneAndTheCode() {
        LoginActivity login = start(LoginActivity.class, null);

        request(login, R.id.loginGetCode);
        assertEquals("请输入正确的手机号", toast());

        // Ten digits only. Even with a code typed, the button stays disabled, so its state depends
        // on the phone length.
        type(login, R.id.loginPhoneNumber, "1380000000");
        type(login, R.id.loginVerifyCode, "123456");
        assertFalse(login.findViewById(R.id.loginBt).isEnabled());

        // An 11-digit number enables the button. From here the agreement check comes first, then
        // the requested-code check.
        type(login, R.id.loginPhoneNumber, newPhone());
        assertTrue(login.findViewById(R.id.loginBt).isEnabled());
        click(login, R.id.loginBt);
        assertEquals("请阅读并勾选协议", toast());

        click(login, R.id.iv_privacyCheck);
        click(login, R.id.loginBt);
        // With the agreement ticked but no code ever requested, the screen refuses locally and
        // never logs in.
        assertEquals("请先获取验证码！", toast());
        assertFalse(UserInfoManager.getInstance().hasLogin());
    }

    @Test
    public void getCodeCountsDownSixtySecondsBeforeItCanBeAskedAgain() {
        LoginActivity login = start(LoginActivity.class, null);
        String phone = newPhone();
        type(login, R.id.loginPhoneNumber, phone);
        request(login, R.id.loginGetCode);
        TextView getCode = login.findViewById(R.id.loginGetCode);

        // Polls in 100 ms steps of fake time and records each label change. The loop stops once
        // the button is enabled again, or after 62 labels, which ends it even if the countdown
        // never finishes.
        List<String> shown = new ArrayList<>();
        long start = SystemClock.uptimeMillis();
        while (shown.size() < 62 && (shown.isEmpty() || !getCode.isEnabled())) {
            idleFor(Duration.ofMillis(100));
            String label = getCode.getText().toString();
            if (shown.isEmpty() || !label.equals(shown.get(shown.size() - 1))) {
                shown.add(label);
                // Every recorded label must match the button state: enabled only while it shows
                // the get-code text, disabled throughout the countdown.
                assertEquals(label, label.equals("获取验证码"), getCode.isEnabled());
            }
        }
        List<String> expected = new ArrayList<>();
        // Expected labels are 59s down to 0s, sixty of them, then the get-code text, 61 in all.
        for (int second = 59; second >= 0; second--) {
            expected.add(second + "s");
        }
        expected.add("获取验证码");
        assertEquals(expected, shown);
        long took = SystemClock.uptimeMillis() - start;
        // With 100 ms polling steps, a 60-second countdown has to end between 60 and 62 seconds on
        // the fake clock.
        assertTrue(took + " ms", took >= 60_000 && took < 62_000);
    }

    // ---- password login

    @Test
    public void passwordLoginTogglesItsModeAndEyeAndShowsTheServersMessageForAWrongPassword() {
        String phone = newPhone();
        // Creates the account and its password through the API before the screen opens.
        String token = setPasswordThroughTheApi(phone, "abc123");
        assertFalse(token.isEmpty());
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.loginPhoneNumber, phone);
        click(login, R.id.iv_privacyCheck);

        // passLoginTv switches to password mode. Its label then offers the way back to code login,
        // and the password row becomes visible.
        click(login, R.id.passLoginTv);
        assertEquals(login.getString(R.string.no_pass_login), text(login, R.id.passLoginTv));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlPwdOut).getVisibility());
        EditText password = login.findViewById(R.id.passLoginVerifyCode);
        // Each click on the eye flips the field between plain and masked text, so two clicks
        // return it to masked.
        click(login, R.id.passLoginHide);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.passLoginHide);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // abc124 differs from the stored password by one character. The toast must be the server's
        // message, and no login is stored.
        type(login, R.id.passLoginVerifyCode, "abc124");
        request(login, R.id.loginBt);
        assertEquals("手机号或密码错误", toast());
        assertFalse(UserInfoManager.getInstance().hasLogin());

        type(login, R.id.passLoginVerifyCode, "abc123");
        request(login, R.id.loginBt);
        assertTrue(login.isFinishing());
        // Unlike SMS login, a password login leaves hasPwd true.
        assertTrue(UserInfoManager.getInstance().hasPwd());
        assertEquals(phone, UserInfoManager.getInstance().getUserPhone());
        assertEquals(1, events.logins.size());
    }

    @Test
    public void passwordLoginRefusesPasswordsOutsideTheRule() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.loginPhoneNumber, newPhone());
        click(login, R.id.iv_privacyCheck);
        click(login, R.id.passLoginTv);

        // letters only, digits only, a space, a CJK character, 17 characters
        for (String bad : new String[]{"abcdef", "123456", "abc 123", "abc123密", "abcdefgh123456789"}) {
            // Each bad value is typed over the last. The click is refused locally, so the loading
            // indicator never appears, which shows no request went out.
            type(login, R.id.passLoginVerifyCode, bad);
            click(login, R.id.loginBt);
            // The failing value is the assert message, so a failure names the password that was
            // let through.
            assertEquals(bad, "密码格式有误！", toast());
            assertFalse(LoadingUtil.isShowing());
        }
    }

    @Test
    public void forgotPasswordLinkOpensTheResetScreenAndAgreementLinksOpenTheirPages() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.passLoginTv);
        click(login, R.id.passLoginForget);
        // getNextStartedActivity takes the intent off the queue, so each later call sees only the
        // next screen started.
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassWordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("忘记密码", forgot.getStringExtra("title"));

        click(login, R.id.agreement);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(StaticH5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(MetaL.UserAgreement, agreement.getStringExtra("url"));
        assertEquals("用户协议", agreement.getStringExtra("title"));

        click(login, R.id.privacy);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(MetaL.PrivacyPolicy, privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }

    // ---- WeChat login

    @Test
    public void weChatLoginOfANewAccountAsksToBindAPhone() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.iv_privacyCheck);
        click(login, R.id.loginWeChart);
        // No WeChat account has been set since the reset in setUp, so the click settles without
        // starting any screen.
        idle();
        assertNull("a user who cancels", shadowOf(login).getNextStartedActivity());

        // The share API now answers with a profile whose union id the server has never seen.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, weChatProfile("wx-new-3"));
        click(login, R.id.loginWeChart);
        // The WeChat answer is handled asynchronously, so the test waits for a started activity
        // instead of idling once.
        HomeHost.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The profile's unionid, name, gender and profile_image_url reach BindPhoneActivity as
        // uid, name, gender and iconurl.
        assertEquals("wx-new-3", bind.getStringExtra("uid"));
        assertEquals("微信用户", bind.getStringExtra("name"));
        assertEquals("男", bind.getStringExtra("gender"));
        assertEquals("http://wx.example/head.png", bind.getStringExtra("iconurl"));
        assertFalse(UserInfoManager.getInstance().hasLogin());

        // Handing the bind intent back as a RESULT_OK result makes LoginActivity store the union
        // id and close.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, bind);
        assertEquals("wx-new-3", UserInfoManager.getInstance().getWxUnionId());
        assertTrue(login.isFinishing());
    }

    // ---- bind a phone to a first-time WeChat account

    @Test
    public void bindPhoneLogsTheWeChatAccountInAndItsNextWeChatLoginNeedsNoBinding() {
        // These are the extras the login screen puts on the bind intent, plus loginAction 102,
        // which must come back as the event's intentAction.
        Intent intent = new Intent().putExtra("uid", "wx-bind-4").putExtra("name", "微信用户")
                .putExtra("gender", "女").putExtra("iconurl", "http://wx.example/head.png")
                .putExtra("loginAction", 102);
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        String phone = newPhone();
        type(bind, R.id.bindPhoneNumber, phone);
        // A phone number alone does not enable binding; a code is needed too.
        assertFalse(bind.findViewById(R.id.bindBt).isEnabled());
        type(bind, R.id.bindVerifyCode, requestCode(bind, R.id.bindGetCode, phone));
        request(bind, R.id.bindBt);

        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(phone, UserInfoManager.getInstance().getUserPhone());
        assertEquals("微信用户", UserInfoManager.getInstance().getUserName());
        assertEquals("wx-bind-4", UserInfoManager.getInstance().getWxUnionId());
        assertTrue(UserInfoManager.getInstance().isThirdLogin());
        assertEquals(102, events.logins.get(0).intentAction);

        // Only the local user data is cleared. Logging in again with the same union id shows the
        // server now links this WeChat account to the phone and skips binding.
        UserInfoManager.getInstance().clearUserInfo();
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, weChatProfile("wx-bind-4"));
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.iv_privacyCheck);
        request(login, R.id.loginWeChart);
        HomeHost.await(login::isFinishing);
        // No bind screen was started on the second WeChat login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(phone, UserInfoManager.getInstance().getUserPhone());
    }

    @Test
    public void theCodeCountdownGoesOnWhenTheBindPageComesBack() {
        // A controller, unlike start(), keeps hold of the lifecycle so the page can be stopped and
        // brought back.
        ActivityController<BindPhoneActivity> page = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("uid", "wx-count")).setup();
        String phone = newPhone();
        type(page.get(), R.id.bindPhoneNumber, phone);
        requestCode(page.get(), R.id.bindGetCode, phone);
        // The member leaves to read the SMS and comes back.
        page.pause().stop();
        // Five seconds pass while stopped and 61 more after resuming, 66 in all, which is past the
        // 60-second countdown. The label must then be reset and the button clickable.
        idleFor(Duration.ofSeconds(5));
        page.restart().resume();
        idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(page.get(), R.id.bindGetCode));
        assertTrue(page.get().findViewById(R.id.bindGetCode).isClickable());
    }

    @Test
    public void leavingBindPhoneAsksFirstAndClosesOnlyWhenAffirmed() {
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent().putExtra("uid", "wx-back"));
        // Back shows a confirmation dialog instead of finishing.
        bind.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bind.isFinishing());
        // Affirming in the dialog is what finishes the page. The idle lets the work it posts run.
        ShadowDialog.getLatestDialog().findViewById(R.id.mobileBlockAffirm).performClick();
        idle();
        assertTrue(bind.isFinishing());
    }

    // ---- reset a forgotten password

    @Test
    public void forgotPasswordResetsThePasswordBySmsCode() {
        String phone = newPhone();
        setPasswordThroughTheApi(phone, "old123");
        // The reset screen fills its phone field from the stored user phone, so the phone is
        // stored before the activity starts.
        UserInfoManager.getInstance().updateUserPhone(phone);
        ForgotPassWordActivity forgot = start(ForgotPassWordActivity.class, new Intent().putExtra("title", "忘记密码"));
        assertEquals(phone, text(forgot, R.id.forgetPhoneNumber));
        assertEquals("忘记密码", text(forgot, R.id.tvHelloLogin));

        // A code typed without asking for one is refused locally, before the password is judged.
        type(forgot, R.id.forgetVerifyCode, "123456");
        type(forgot, R.id.forgetPsd, "new123");
        click(forgot, R.id.forgetSaveBt);
        assertEquals("请先获取验证码", toast());

        type(forgot, R.id.forgetVerifyCode, requestCode(forgot, R.id.forgetGetCode, phone));
        // newpass is letters only, which breaks the two-kinds rule even with a valid code.
        type(forgot, R.id.forgetPsd, "newpass");
        click(forgot, R.id.forgetSaveBt);
        assertEquals("请设置6-16位密码，至少包括字母/数字/符号2种组合", toast());

        type(forgot, R.id.forgetPsd, "new123");
        request(forgot, R.id.forgetSaveBt);
        assertEquals("修改成功", toast());
        assertTrue(forgot.isFinishing());

        // Checked straight against the server: the new password answers 200, the old one 40003.
        assertEquals(200, passLogin(phone, "new123").code);
        assertEquals(40003, passLogin(phone, "old123").code);
    }

    // ---- helpers

    /** Makes an account by SMS login and sets its password, through the app's own API client. */
    private static String setPasswordThroughTheApi(String phone, String password) {
        // The first request sends an empty validCodeKey. The response's message carries the key
        // the login call must quote.
        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", phone);
        sms.put("validCodeKey", "");
        String key = ApiManagerV2.getApiService().sendCheckSms(sms).blockingFirst().message;
        Map<String, Object> login = new HashMap<>();
        login.put("memberName", phone);
        login.put("validCodeKey", key);
        // The code is read from the server's record of what it sent to this phone.
        login.put("validCodeValue", server.lastSmsCode(phone));
        LoginModel model = ApiManagerV2.getApiService().login(login).blockingFirst();
        assertEquals(200, model.code);

        // The same map goes to sendSms, and its reply gives the key the reset call quotes together
        // with the newest code.
        String resetKey = ApiManagerV2.getApiService().sendSms(sms).blockingFirst().message;
        Map<String, Object> reset = new HashMap<>();
        reset.put("mobile", phone);
        reset.put("password", password);
        reset.put("validCodeKey", resetKey);
        reset.put("validCodeValue", server.lastSmsCode(phone));
        LoginSmsModel done = ApiManagerV2.getApiService().resetPsd(reset).blockingFirst();
        // The helper expects 40004 from the reset; any other code fails the calling test at this
        // point.
        assertEquals(40004, done.code);
        // Returns the token from the SMS login, not anything from the reset.
        return model.result.token;
    }

    /**
     * Calls the password-login API directly, without any screen, and returns the whole model so
     * callers can check its code.
     */
    private static LoginModel passLogin(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        return ApiManagerV2.getApiService().passLogin(map).blockingFirst();
    }

    /**
     * Keys as the WeChat login reads them. openid is built from the union id, so wx-new-3 gives
     * open-wx-new-3.
     */
    private static Map<String, String> weChatProfile(String unionId) {
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionId);
        profile.put("openid", "open-" + unionId);
        profile.put("name", "微信用户");
        profile.put("gender", "男");
        profile.put("profile_image_url", "http://wx.example/head.png");
        profile.put("city", "杭州");
        return profile;
    }

    private static String newPhone() {
        return "1380000" + (nextPhone++);
    }

    /**
     * Always six digits and always different from the given code: 000000, or 111111 when the real
     * code is 000000.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Idling afterwards runs what the click handler posted to the main looper before the test
        // asserts anything.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks a control that sends a request, and waits until the answer has been handled. */
    private static void request(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // LoadingUtil's indicator is showing while a request runs. Waiting for it to go also
        // covers the reply's toast.
        HomeHost.await(() -> !LoadingUtil.isShowing());
    }

    /** Asks for an SMS code and returns the code the server sent. */
    private static String requestCode(Activity activity, int id, String phone) {
        request(activity, id);
        // The code is only looked up once the code-sent toast has confirmed the request.
        assertEquals("验证码已发送", toast());
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    /** The text of the toast on screen; the toast is then let to run out. */
    private static String toast() {
        // Scans every window view and keeps the last one holding an android.R.id.message TextView.
        // Returns null when no such view is showing.
        String text = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                text = ((TextView) message).getText().toString();
            }
        }
        // 1.1 s of fake time lets the toast run out, so the next toast() call does not read it
        // again.
        idleFor(Duration.ofMillis(1100));
        return text;
    }

    private static void idle() {
        // Runs everything now due on the main looper without moving the fake clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        // Moves the fake clock forward and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
