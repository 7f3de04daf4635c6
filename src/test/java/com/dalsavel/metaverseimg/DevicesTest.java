/*
 * Exercises the device, product and notification screens against the local TestServer. Before each
 * test, signIn registers a new member by SMS code and stores the token where the app reads it.
 * Tests then set server state directly through post and bind, and drive the screens through
 * launch, clicks and the scanner fragment. Results are checked on screen, through views, toasts
 * read from the window list and Unity messages. They are also checked on the server, through
 * boundDevices. Every launched activity is kept in controllers and taken down after its test.
 */
package com.dalsavel.metaverseimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.addproduct.AddProductActivity;
import com.dalsavel.metaverseimg.agentweb.AgentWebActivity;
import com.dalsavel.metaverseimg.addproduct.PreAddProductActivity;
import com.dalsavel.metaverseimg.device.DeviceManagerActivity;
import com.dalsavel.metaverseimg.event.BindDeviceEventModel;
import com.dalsavel.metaverseimg.notification.NotificationActivity;
import com.dalsavel.metaverseimg.scan.ScanViewActivity;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.Result;
import com.king.zxing.CaptureFragment;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Devices and products and notifications, each screen opened with the intent its
 * starter builds, against the stubs/ server.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * The path prefix after the server's base URL for every API route the test calls itself.
     */
    private static final String API = "feed/api/v4/";
    /**
     * Static, so it keeps counting across the tests of the class and each test signs in with a new
     * number.
     */
    private static int nextMobile = 0;
    /**
     * Every activity launch() builds, kept so closeScreens can pause, stop and destroy them in
     * order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The access token of this test's member, sent as X-Access-Token by post and boundDevices.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class, before any test asks it for its base URL.
        TestServer.get();
    }

    @Before
    public void signIn() throws Exception {
        // Set before every test; the invalid-scan test sets the same value again before its second
        // scan.
        MetaL.TOAST = 2;
        // These page-open flags are static, so one left set by an earlier test would otherwise
        // carry over.
        DeviceManagerActivity.HAS_OPEN_PAGE = false;
        ScanViewActivity.HAS_OPEN_PAGE = false;
        AddProductActivity.HAS_OPEN_PAGE = false;
        PreAddProductActivity.HAS_OPEN_PAGE = false;
        AgentWebActivity.HAS_OPEN_PAGE = false;
        // Cleared so that lastUnityAction reads only what this test sent.
        UnityPlayer.sentMessages().clear();
        // The camera is granted up front so the scan screens and the add-product bind button can
        // go on without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // "139" followed by the counter padded to eight digits: 5100 gives 13900005100, the next
        // test 13900005101.
        String mobile = String.format("139%08d", 5100 + nextMobile++);
        // The SMS request answers with the validation key in its message field. The code itself is
        // read from the server's record of the last SMS sent to this number.
        String key = post("common/loginSmsValidCode", new FormBody.Builder().add("mobile", mobile).build(), null).get("message").getAsString();
        FormBody login = new FormBody.Builder().add("memberName", mobile).add("validCodeKey", key)
                .add("validCodeValue", TestServer.get().lastSmsCode(mobile)).build();
        // The token is taken from result.token in the login reply.
        token = post("login/submitBySmsValidCode", login, null).getAsJsonObject("result").get("token").getAsString();
        // Stored in UserInfoManager so the app's own requests go out as this member. The phone is
        // what the device page lists as the user name.
        UserInfoManager.getInstance().updateToken(token);
        UserInfoManager.getInstance().updateUserPhone(mobile);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            // Takes every screen through the rest of its lifecycle so none is left resumed for the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    // Scanning: a QR text with id and pwd binds the device, returns home with the bind key and
    // closes the add-product page; binding it again fails with the server's message and scanning
    // goes on.
    @Test
    public void scanBindsTheDeviceAndReturnsHome() {
        // The add-product page is opened first so the test can see a successful bind close it.
        AddProductActivity addProduct = launch(AddProductActivity.class, new Intent());
        ScanViewActivity scan = launch(ScanViewActivity.class, new Intent());
        // A download URL carrying both id and pwd query values, which is what binds.
        String qr = "https://scan-test.example/download?id=GDB551o5Wdn/WCtDMZ+AAA==&pwd=8NugIt/WujzL6YKZdiVyug==";
        // scan returns true in every case these tests cover: when the text binds, when binding
        // fails and when the text is ignored.
        assertTrue(scanner(scan).scan(new Result(qr, null, null, null)));
        HomeHost.await(scan::isFinishing);

        // Before finishing, the scan page starts the home with the bind key and the planet id.
        Intent home = shadowOf(scan).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Bind_ScanPage", home.getStringExtra("bind_pg_key"));
        assertEquals(1, home.getIntExtra("bindPlanetId", 0));
        assertTrue(addProduct.isFinishing());
        // The server now lists one bound device for this member.
        assertEquals(1, boundDevices().size());

        // A second scan of the same code on a new scan page: the server refuses, and its message
        // is shown as a toast.
        ScanViewActivity again = launch(ScanViewActivity.class, new Intent());
        assertTrue(scanner(again).scan(new Result(qr, null, null, null)));
        HomeHost.await(() -> "该用户已绑定".equals(shownToast()));
        assertFalse(again.isFinishing());
        // The page stays open and still accepts a further scan.
        assertTrue(scanner(again).scan(new Result("not a code", null, null, null)));
    }

    // Scan parsing: without id or pwd the scan says the code is invalid, text that is no URL is
    // ignored; nothing is bound and the camera keeps analysing.
    @Test
    public void qrTextsWithoutIdAndPwdBindNothing() {
        ScanViewActivity scan = launch(ScanViewActivity.class, new Intent());
        CaptureFragment scanner = scanner(scan);

        assertTrue(scanner.scan(new Result("https://scan-test.example/download?id=PLANET0004ID", null, null, null)));
        // Runs the posted work so the toast window exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(scan.getString(R.string.text_invalid_scan), shownToast());

        MetaL.TOAST = 2;
        assertTrue(scanner.scan(new Result("https://scan-test.example/download?pwd=PLANET0004PWD", null, null, null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(scan.getString(R.string.text_invalid_scan), shownToast());

        // Text that is no URL is scanned twice without closing the page, and nothing is bound.
        assertTrue(scanner.scan(new Result("PLANET0004ID PLANET0004PWD", null, null, null)));
        assertTrue(scanner.scan(new Result("PLANET0004ID PLANET0004PWD", null, null, null)));
        assertFalse(scan.isFinishing());
        assertEquals(0, boundDevices().size());
    }

    // Device page: a device the member has not bound leaves the scan button; a bound one shows its
    // users from the server; unbinding one of two devices tells Unity to reload its planets and
    // closes the page.
    @Test
    public void deviceManagerListsUsersAndUnbinds() {
        // A count of 0 with a device the member never bound gives the empty view with its scan
        // button.
        DeviceManagerActivity empty = launch(DeviceManagerActivity.class, deviceIntent("PLANET0004ID", "PLANET0004PWD", 0));
        empty.findViewById(R.id.tvScanBtn).performClick();
        HomeHost.await(() -> shadowOf(empty).peekNextStartedActivity() != null);
        assertEquals(ScanViewActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llEmptyView).getVisibility());
        // The empty page is the first controller. Removing it here also keeps closeScreens from
        // destroying it a second time.
        controllers.remove(0).pause().stop().destroy();

        // Two devices are bound straight on the server, so the page opens with a count of 2 and
        // unbinding leaves one.
        bind("PLANET0002ID", "PLANET0002PWD");
        bind("PLANET0004ID", "PLANET0004PWD");
        DeviceManagerActivity manager = launch(DeviceManagerActivity.class, deviceIntent("PLANET0004ID", "PLANET0004PWD", 2));
        // rlContent turns visible once the device data has loaded.
        HomeHost.await(() -> manager.findViewById(R.id.rlContent).getVisibility() == View.VISIBLE);

        assertEquals("翠玉星球", text(manager, R.id.tvDeviceName));
        assertEquals("Jade Planet", text(manager, R.id.tvDeviceEName));
        assertEquals("MP-0004", text(manager, R.id.tvDeviceModel));
        // The expected text is built from the app's own format string with 1 and 5, so the check
        // follows the resource.
        assertEquals(String.format(manager.getString(R.string.device_count_msg), 1, 5), text(manager, R.id.tvBindCountNo));
        RecyclerView users = manager.findViewById(R.id.rvUserList);
        // A RecyclerView creates its child views only on layout, so it is measured and laid out at
        // 1080 × 1920 before a child is read.
        users.measure(0, 0);
        users.layout(0, 0, 1080, 1920);
        assertEquals(1, users.getAdapter().getItemCount());
        // The one user listed is this test's member, shown by phone number.
        assertEquals(UserInfoManager.getInstance().getUserPhone(), ((TextView) users.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());

        manager.findViewById(R.id.tvUnbind).performClick();
        // Unbinding asks for confirmation in a dialog first.
        confirm();
        HomeHost.await(manager::isFinishing);
        // With another device left, the page tells Unity to reload its planets and finishes. The
        // device that remains is the other one bound.
        assertEquals("RefreshPlanetList", lastUnityAction());
        assertEquals(1, boundDevices().size());
        assertEquals("PLANET0002ID", boundDevices().get(0).getAsJsonObject().get("idEncryp").getAsString());
    }

    // Last device: the add-product guide opens with the unbind toast, and its back
    // closes the explore page at home.
    @Test
    public void unbindingTheLastDeviceLeadsToTheGuide() {
        // One device only, so the page opens with a count of 1 and unbinding leaves none.
        bind("PLANET0003ID", "PLANET0003PWD");
        DeviceManagerActivity manager = launch(DeviceManagerActivity.class, deviceIntent("PLANET0003ID", "PLANET0003PWD", 1));
        HomeHost.await(() -> manager.findViewById(R.id.rlContent).getVisibility() == View.VISIBLE);
        manager.findViewById(R.id.tvUnbind).performClick();
        confirm();
        // Waits until the page starts its next screen, the add-product guide.
        HomeHost.await(() -> shadowOf(manager).peekNextStartedActivity() != null);
        assertEquals(0, boundDevices().size());

        Intent guide = shadowOf(manager).getNextStartedActivity();
        assertEquals(PreAddProductActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is launched from the recorded intent. The unbind toast is read after that, and
        // by then the device page is finishing.
        PreAddProductActivity pre = launch(PreAddProductActivity.class, guide);
        assertEquals("解绑成功", shownToast());
        assertTrue(manager.isFinishing());

        // Back on the guide starts the home with close_explore_page set and finishes the guide.
        pre.onBackPressed();
        Intent home = shadowOf(pre).getNextStartedActivity();
        assertEquals(EarthUnityActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("close_explore_page", false));
        assertTrue(pre.isFinishing());
    }

    // The add-product guide from the explore flow in scene 90022: add opens the add-product page,
    // the shop link the shop page, back asks home to change to main.
    @Test
    public void guideOpensAddProductAndBackChangesToMain() {
        // Collects every String posted on the default EventBus while it is registered.
        StringEvents events = new StringEvents();
        EventBus.getDefault().register(events);
        try {
            PreAddProductActivity pre = launch(PreAddProductActivity.class, new Intent().putExtra("current_unit_scene", 90022));
            pre.findViewById(R.id.btnAdd).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by the click just before it.
            assertEquals(AddProductActivity.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
            pre.findViewById(R.id.llGoH5).performClick();
            assertEquals(AgentWebActivity.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
            pre.findViewById(R.id.titleLeftImage).performClick();
            // The title's back image posts change_to_main on the bus and finishes the page.
            assertTrue(events.received.contains("change_to_main"));
            assertTrue(pre.isFinishing());
        } finally {
            // The default EventBus lives for the whole process, so the collector is removed even
            // when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    // The add-product page from Unity's GoLightStar: no right button, bind opens the scanner once
    // the camera is allowed, and a bound device closes the page.
    @Test
    public void addProductOpensTheScannerAndClosesOnBind() {
        // goLight as the actionIntent extra hides the title's right button.
        AddProductActivity add = launch(AddProductActivity.class, new Intent().putExtra("actionIntent", "goLight"));
        assertEquals(View.GONE, add.findViewById(R.id.titleRightImage).getVisibility());
        add.findViewById(R.id.btnGoBind).performClick();
        HomeHost.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(ScanViewActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // The bind event is posted directly, as the scan page's bind would post it; the page's
        // state is read without idling the looper afterwards.
        EventBus.getDefault().post(new BindDeviceEventModel("Bind_ScanPage", 1));
        assertTrue(add.isFinishing());
    }

    // Notifications: the server's notices, swipe-delete removes one on the server, pull-to-refresh
    // reloads.
    @Test
    public void notificationsShowDeleteAndRefresh() {
        NotificationActivity notifications = launch(NotificationActivity.class, new Intent());
        RecyclerView list = notifications.findViewById(R.id.recycler);
        // Waits for the server's three notices to load.
        HomeHost.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("新场景上线", text(list.getChildAt(1), R.id.tvNotificationTitle));

        // The first row's right-side swipe menu; its first child is the delete action, clicked
        // without swiping.
        ViewGroup rightMenu = list.getChildAt(0).findViewById(R.id.swipe_right);
        rightMenu.getChildAt(0).performClick();
        HomeHost.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", shownToast());

        post("member/share/queryShareCard", new FormBody.Builder().add("noticeId", "1").build(), token);
        // A downward drag of 600 px on the refresh layout triggers the reload. The count then
        // drops to 1, which shows the list was fetched again.
        drag(notifications.findViewById(R.id.refreshLayout), 600);
        HomeHost.await(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * A vertical pull: down at y = 10, moves to 10 + dy / 2 and 10 + dy, then up at 10 + dy, 50 ms
     * apart; with dy = 600 the moves land at 310 and 610.
     */
    private void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    public static class StringEvents {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers can pass a bare Intent holding only extras.
        // setup takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        controllers.add(controller);
        // Runs work the screen posted while starting before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent deviceIntent(String idEncrypt, String pwdEncrypt, int bindPlanetCount) {
        return new Intent().putExtra("idEncrypt", idEncrypt).putExtra("pwdEncrypt", pwdEncrypt).putExtra("bindPlanetCount", bindPlanetCount);
    }

    private static CaptureFragment scanner(ScanViewActivity scan) {
        // The scanner is the CaptureFragment held in fl_my_container.
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    /** Presses the confirm button of the dialog on screen. */
    private static void confirm() {
        // The newest dialog is the confirmation that the unbind button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.mobileBlockAffirm).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the newest toast window (XToast puts its text in android.R.id.message). */
    private static String shownToast() {
        // Walks the windows newest first, so the latest toast wins.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View message = views.get(i).findViewById(android.R.id.message);
            // A confirm dialog also has a message view, so windows holding its affirm button are
            // skipped. Only toast text is returned, or null when no toast is shown.
            if (message instanceof TextView && views.get(i).findViewById(R.id.mobileBlockAffirm) == null) {
                return ((TextView) message).getText().toString();
            }
        }
        return null;
    }

    private static String lastUnityAction() {
        List<UnityPlayer.Message> sent = UnityPlayer.sentMessages();
        assertFalse(sent.isEmpty());
        // Each message is JSON, and the last one's actionCode is returned; an empty list fails the
        // assertion.
        return JsonParser.parseString(sent.get(sent.size() - 1).message).getAsJsonObject().get("actionCode").getAsString();
    }

    private void bind(String idEncrypt, String pwdEncrypt) {
        JsonObject body = new JsonObject();
        body.addProperty("idEncrypt", idEncrypt);
        body.addProperty("pwdEncrypt", pwdEncrypt);
        // Binds straight on the server as this member, without any screen, and requires code 200.
        JsonObject reply = post("device/new/bindDevice", RequestBody.create(body.toString(), MediaType.get("application/json")), token);
        assertEquals(200, reply.get("code").getAsInt());
    }

    private JsonArray boundDevices() {
        // Sends the bind-list request with the token; the reply's result is the array of bound
        // devices.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(TestServer.get().baseUrl() + API + "device/new/bindList")
                .header("X-Access-Token", token).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("result");
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so callers need no throws clause and the
            // test fails.
            throw new AssertionError(e);
        }
    }

    private static JsonObject post(String route, RequestBody body, String token) {
        // The token header is added only when one is given, because signIn calls this before any
        // token exists.
        Request.Builder request = new Request.Builder().url(TestServer.get().baseUrl() + API + route).post(body);
        if (token != null) {
            request.header("X-Access-Token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
