/*
 * Drives the app's H5 screens under Robolectric as a page and its user would. Each test builds
 * StaticH5Activity or WebViewActivity from an Intent with a url extra and reaches the platform
 * WebView inside the X5 view. It then acts through the shadow's WebViewClient and WebChromeClient
 * and through the androidApp JavaScript interface. Outcomes are read back from the last loaded url
 * or script, the next started activity, requested permissions, dialogs, toasts found among the
 * window views, and the shares recorded by UMShareAPI. The login, the recorded shares and
 * FileProvider's cache are static, so setUp resets them before every test; startServer runs once
 * before all of them.
 */
package com.pet.cnn.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.wxapi.WXPayEntryActivity;
import com.pet.cnn.ui.login.verify.LoginActivity;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The H5 pages: the plain page, the full-screen container, its androidApp bridge,
 * payments and the image share panel. The X5 WebView runs on the system WebView here.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Base64 image data: decoded into the file the camera result points to in the file-chooser
     * test, and sent as the img field of openActivityImageShare. Only its decoding is relied on,
     * never its content.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";
    /**
     * Absolute url of the shop page, built once in startServer; tests append queries such as
     * ?order=submit or ?payResult=1 to it.
     */
    private static String page;

    @BeforeClass
    public static void startServer() {
        // Called before MetaL.BaseUrl is read on the next line.
        TestServer.get();
        page = MetaL.BaseUrl + "pages/shop.html";
    }

    @Before
    public void setUp() {
        MetaL.TOAST = 2;
        // Every test starts logged out, so the first container url in the login test carries
        // appVersion and nothing else.
        UserInfoManager.getInstance().clearUserInfo();
        // The tests read sharedActions().get(0) and isEmpty() as if no share had happened yet, so
        // the record is cleared before each test.
        UMShareAPI.reset();
        // FileProvider keeps an earlier test's temporary roots in a static cache.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                androidx.core.content.FileProvider.class, "sCache").clear();
    }

    // ---- the plain page with a toolbar

    @Test
    public void staticPageLoadsItsUrlWithTitleProgressAndBridgeAndBackWalksTheHistory() {
        // StaticH5Activity.start launches from a context, so a plain host is built and the Intent
        // it fired is taken from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StaticH5Activity.start(host, MetaL.UserAgreement, "用户协议");
        StaticH5Activity activity = Robolectric.buildActivity(StaticH5Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = systemWebView(activity.findViewById(R.id.webView));
        ShadowWebView shadow = shadowOf(web);

        assertEquals(MetaL.UserAgreement, shadow.getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.titleName)).getText().toString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("androidApp") instanceof NavigationAppPage);
        View bar = activity.findViewById(R.id.webPb);
        // The chrome client is called directly, as the page would report progress: 40 shows the
        // bar and 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // With history present, the back key goes back once inside the page and the activity stays
        // open.
        shadow.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    // ---- the full-screen container

    @Test
    public void containerAddsVersionAndTokenAndReloadsOnceWithTheNewLoginAfterLoginEvents() {
        // Logged out, only appVersion is appended, and after '?' because the url has no query yet.
        WebViewActivity loggedOut = create(page);
        assertEquals(page + "?appVersion=1", loaded(loggedOut));

        UserInfoManager.getInstance().updateUserId("7");
        UserInfoManager.getInstance().updateToken("t7");
        // An existing query gets the parameters after '&', so ?from=home becomes
        // ?from=home&appVersion=1&id=7&token=t7; the token and version are also set as cookies for
        // that url.
        WebViewActivity activity = create(page + "?from=home");
        assertEquals(page + "?from=home&appVersion=1&id=7&token=t7", loaded(activity));
        String cookies = android.webkit.CookieManager.getInstance().getCookie(loaded(activity));
        assertTrue(cookies, cookies.contains("memberToken=t7") && cookies.contains("appVersion=1"));

        UserInfoManager.getInstance().updateUserId("8");
        UserInfoManager.getInstance().updateToken("t8");
        // The event is posted twice. Each open container must reload with id=8 and token=t8
        // exactly once, so a second copy of the parameters would fail the checks. The container
        // created while logged out gains id and token as well.
        EventBus.getDefault().post(new LoginModel());
        EventBus.getDefault().post(new LoginModel());
        idle();
        assertEquals(page + "?from=home&appVersion=1&id=8&token=t8", loaded(activity));
        assertEquals(page + "?appVersion=1&id=8&token=t8", loaded(loggedOut));
    }

    @Test
    public void containerShowsTheErrorPageWhenThePageFailsToLoad() throws Exception {
        WebViewActivity activity = open(page);
        android.webkit.WebView web = systemWebView(activity.binding.webView);
        // A host-lookup failure of the main frame is fed straight to the WebViewClient; the
        // container must then load its bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(page), new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals("file:///android_asset/web/error.html", loaded(activity));
        // Confirms that the asset the error load points to exists and is not empty.
        assertTrue(activity.getAssets().open("web/error.html").available() > 0);
    }

    // ---- the androidApp bridge

    @Test
    public void bridgeOpensPagesFinishesAndReturnsToTheCaller() {
        WebViewActivity activity = open(page);
        NavigationAppPage bridge = bridge(activity);
        ShadowActivity shadow = shadowOf(activity);

        // Bridge methods take JSON strings as the page sends them. openWebview opens another
        // full-screen container with the url extra, while openWebviewWithNavigation opens the
        // toolbar page.
        bridge.openWebview("{\"url\":\"" + page + "?a=1\"}");
        Intent next = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page + "?a=1", next.getStringExtra("url"));

        bridge.openWebviewWithNavigation("{\"url\":\"" + MetaL.PrivacyPolicy + "\"}");
        next = shadow.getNextStartedActivity();
        assertEquals(StaticH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(MetaL.PrivacyPolicy, next.getStringExtra("url"));

        bridge.openLoginPage("{}");
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // backRouterHandle sets result code 200 and finishes this container, so a fresh one is
        // opened to check finishView.
        bridge.backRouterHandle("{}");
        assertEquals(200, shadow.getResultCode());
        assertTrue(activity.isFinishing());

        WebViewActivity other = open(page);
        bridge(other).finishView("{}");
        assertTrue(other.isFinishing());
    }

    @Test
    public void bridgeSwitchesBackOffAndOn() {
        WebViewActivity activity = open(page);
        // With isBackPressed false the back press is swallowed; true restores the normal finish.
        bridge(activity).switchPageBackPressed("{\"isBackPressed\":false}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        bridge(activity).switchPageBackPressed("{\"isBackPressed\":true}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A container whose url has payResult in its query ignores back even without any bridge
        // call.
        WebViewActivity payResult = open(page + "?payResult=1");
        payResult.onBackPressed();
        assertFalse(payResult.isFinishing());
    }

    @Test
    public void bridgeShowsTheNavigationBarWithTheAddressDeleteButton() {
        WebViewActivity activity = open(page);
        assertEquals(View.GONE, activity.binding.toolbarOut.getVisibility());
        // With path edit_shopping_address the toolbar's right image becomes the delete action, and
        // a click runs window.navigation_delete() in the page.
        bridge(activity).navigationBar("{\"isShow\":true,\"path\":\"edit_shopping_address\",\"title\":\"编辑地址\"}");
        idle();
        assertEquals(View.VISIBLE, activity.binding.toolbarOut.getVisibility());
        assertEquals("编辑地址", activity.binding.includeToolbar.titleName.getText().toString());
        activity.binding.includeToolbar.titleRightImage.performClick();
        assertEquals("javascript:window.navigation_delete()", loaded(activity));
    }

    @Test
    public void bridgeTellsWhetherWeChatOrAlipayIsInstalled() {
        WebViewActivity activity = open(page);
        NavigationAppPage bridge = bridge(activity);
        // Nothing is installed yet, so weixin and aliPay answer false; taobao answers true with
        // nothing installed at all.
        assertFalse(bridge.isAppInstall("{\"appPackage\":\"weixin\"}"));
        assertFalse(bridge.isAppInstall("{\"appPackage\":\"aliPay\"}"));
        assertTrue(bridge.isAppInstall("{\"appPackage\":\"taobao\"}"));
        install("com.tencent.mm");
        assertTrue(bridge.isAppInstall("{\"appPackage\":\"weixin\"}"));
    }

    @Test
    public void shareFromAPageFirstAsksForTheStoragePermissionThenAChannelSharesThePagesLink() {
        // Without the storage permission the share only asks for it: code 555 from the container,
        // and code 444 from the toolbar page's shop-detail share.
        WebViewActivity activity = open(page);
        bridge(activity).openActivityShare("{\"url\":\"" + page + "\",\"imgUrl\":\"i\",\"title\":\"t\",\"des\":\"d\"}");
        assertEquals(555, shadowOf(activity).getLastRequestedPermission().requestCode);

        StaticH5Activity plain = Robolectric.buildActivity(StaticH5Activity.class,
                new Intent().putExtra("url", page)).setup().get();
        NavigationAppPage plainBridge = (NavigationAppPage) shadowOf(systemWebView(plain.findViewById(R.id.webView)))
                .getJavascriptInterface("androidApp");
        plainBridge.openShopDetailShare("{\"url\":\"u\",\"imgUrl\":\"i\",\"imgUrlList\":[],\"title\":\"t\"}");
        assertEquals(444, shadowOf(plain).getLastRequestedPermission().requestCode);

        // granted: the share sheet opens, and 微信好友 shares the page's link
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand with the same code 555 after the grant, so the activity
        // goes on to show its share dialog.
        activity.onRequestPermissionsResult(555, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        install("com.tencent.mm");
        // Lets the dialog and its RecyclerView lay out, since findViewHolderForAdapterPosition
        // finds nothing before layout.
        idle();
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_ShareItems);
        channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shareItem).performClick();
        idle();
        // The shared link is the url sent in openActivityShare, and the title is its title field.
        ShareAction share = UMShareAPI.sharedActions().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals(page, ((UMWeb) share.getMedia()).toUrl());
        assertEquals("t", ((UMWeb) share.getMedia()).getTitle());
    }

    @Test
    public void cameraChoiceServesThePagesFileChooserWithThePhoto() throws Exception {
        WebViewActivity activity = open(page);
        android.webkit.WebView web = systemWebView(activity.binding.webView);
        // One-slot holder, so the lambda can keep the Uri array handed to the page's file-chooser
        // callback.
        Uri[][] chosen = new Uri[1][];
        // Registers the page's file chooser first; the camera photo's Uri is later passed to this
        // callback.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);

        // Action 1 with path avatar chooses the camera. It asks for the camera permission first
        // (code 222), then starts ACTION_IMAGE_CAPTURE with an output Uri.
        bridge(activity).setAppAction("{\"path\":\"avatar\",\"action\":\"1\"}");
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera by writing a real image into the external cache dir under the output
        // Uri's last segment, then delivering RESULT_OK.
        try (java.io.OutputStream out = new java.io.FileOutputStream(
                new java.io.File(activity.getExternalCacheDir(), output.getLastPathSegment()))) {
            out.write(android.util.Base64.decode(PNG, android.util.Base64.DEFAULT));
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The chooser receives exactly the Uri the camera was told to write to.
        assertEquals(output, chosen[0][0]);
    }

    // ---- payments end unpaid

    @Test
    public void alipayOrderFromTheServerEndsUnpaidWithTheFailureMessage() {
        WebViewActivity activity = open(page + "?order=submit");
        // the server makes the order; the Alipay stand-in answers unpaid
        bridge(activity).aliPay("{\"uni\":\"u1\",\"fromPayResult\":\"shop\"}");
        // toast() lets each toast run out, so a toast seen here belongs to this payment;
        // HomeHost.await is used because the answer does not arrive at once.
        String[] text = new String[1];
        HomeHost.await(() -> (text[0] = toast()) != null);
        assertEquals("支付失败", text[0]);
        // An unpaid order starts no pay-result page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatPayNeedsWeChatAndItsAnswerDecidesThePayResultPage() {
        WebViewActivity activity = open(page + "?order=submit");
        // Without WeChat the call stops at a toast before any order is made.
        bridge(activity).wxPay("{\"uni\":\"u1\",\"fromPayResult\":\"shop\"}");
        assertEquals("请先安装微信客户端再支付", toast());

        install("com.tencent.mm");
        bridge(activity).wxPay("{\"uni\":\"u1\",\"fromPayResult\":\"shop\"}");
        // WeChat answers for the order the server made; the test plays WeChat, the SDK sends nothing here.
        String[] order = new String[1];
        // The private field prepayid is read by reflection once the server's order has arrived,
        // and is echoed back as the answer's prepayId.
        HomeHost.await(() -> (order[0] = org.robolectric.util.ReflectionHelpers.getField(activity, "prepayid")) != null);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        // A cancel gives the failure toast, finishes the entry activity and starts no result page.
        entry.onResp(payResp(order[0], PayResp.ErrCode.ERR_USER_CANCEL));
        idle();
        assertEquals("支付失败", toast());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Success starts a result container for result with request code 200, carrying the
        // fromPayResult value from the pay call.
        entry.onResp(payResp(order[0], PayResp.ErrCode.ERR_OK));
        idle();
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, result.requestCode);
        assertEquals("shop", result.intent.getStringExtra("fromPayResult"));
        // The result page opens on the shop's own address, told the pay result.
        String resultPage = loaded(Robolectric.buildActivity(WebViewActivity.class, result.intent).create().get());
        // The appVersion value is not fixed here, so only the start and end of the url are
        // checked.
        assertTrue(resultPage, resultPage.startsWith(page + "?order=submit&appVersion=") && resultPage.endsWith("&fromPayResult=shop"));
        // Returning code 200 to the paying container finishes it.
        shadowOf(activity).receiveResult(result.intent, 200, null);
        assertTrue(activity.isFinishing());
    }

    // ---- the image share panel

    @Test
    public void imageSharePanelSharesThroughTheChannelAndTellsThePage() {
        WebViewActivity activity = open(page);
        // Storage is asked for with code 888; once it is granted, the panel flRvContainer shows
        // six channels.
        bridge(activity).openActivityImageShare("{\"img\":\"" + PNG + "\"}");
        assertEquals(888, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(888, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, activity.binding.flRvContainer.getVisibility());
        RecyclerView channels = activity.binding.rvImageShare;
        // Measured and laid out by hand so that tapChannel finds bound view holders.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 300);
        assertEquals(6, channels.getAdapter().getItemCount());

        // Channel 0 needs WeChat: without it only a toast shows and nothing is shared.
        tapChannel(channels, 0);
        assertEquals("请先安装微信客户端再分享", toast());
        assertTrue(UMShareAPI.sharedActions().isEmpty());

        install("com.tencent.mm");
        // Channel 1 shares an image to WEIXIN_CIRCLE, calls appShareImgClickCallback('2') in the
        // page and hides the panel.
        tapChannel(channels, 1);
        assertEquals("javascript:appShareImgClickCallback('2')", loaded(activity));
        ShareAction share = UMShareAPI.sharedActions().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        assertTrue(share.getMedia() instanceof UMImage);
        assertEquals(View.GONE, activity.binding.flRvContainer.getVisibility());

        // With the permission already held, the panel opens without a request. Back then closes
        // it, reports '6' to the page and leaves the activity open.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge(activity).openActivityImageShare("{\"img\":\"" + PNG + "\"}");
        idle();
        assertEquals(View.VISIBLE, activity.binding.flRvContainer.getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, activity.binding.flRvContainer.getVisibility());
        assertEquals("javascript:appShareImgClickCallback('6')", loaded(activity));
        assertFalse(activity.isFinishing());

        // closeImageShare, called as the page would, hides an open panel as well.
        bridge(activity).openActivityImageShare("{\"img\":\"" + PNG + "\"}");
        bridge(activity).closeImageShare();
        idle();
        assertEquals(View.GONE, activity.binding.flRvContainer.getVisibility());
    }

    // ---- helpers

    private static WebViewActivity open(String url) {
        // setup() runs create, start and resume, so onResume's work has already run when the test
        // starts.
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /** Created only: onResume's script call is not the last load yet. */
    private static WebViewActivity create(String url) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).create().get();
    }

    private static android.webkit.WebView systemWebView(View x5) {
        // In this environment the X5 view wraps the platform WebView; getView() is cast to it so
        // that ShadowWebView can be used.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /** The last url or script the app loaded. */
    private static String loaded(WebViewActivity activity) {
        // A javascript: url counts as a load, which is how callbacks into the page are checked.
        return shadowOf(systemWebView(activity.binding.webView)).getLastLoadedUrl();
    }

    private static NavigationAppPage bridge(WebViewActivity activity) {
        // The object the app registered as window.androidApp; calling its methods acts as the
        // page's script would.
        return (NavigationAppPage) shadowOf(systemWebView(activity.binding.webView)).getJavascriptInterface("androidApp");
    }

    private static void tapChannel(RecyclerView channels, int position) {
        // Clicks the shredWeChannel view in the holder's item, then runs the main looper so the
        // click's posted work completes.
        channels.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.shredWeChannel).performClick();
        idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // not the app's real signature: the WeChat SDK then sends nothing
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0102")};
        // Goes into the shadow package manager, which isAppInstall and the share channels then
        // query.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static PayResp payResp(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        resp.errCode = errCode;
        return resp;
    }

    private static android.webkit.WebResourceRequest mainFrame(String url) {
        // Marked as the main frame with a GET and no redirect, gesture or headers, as a failed
        // page load would be.
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** The text of the toast on screen, if any; the toast is then let to run out. */
    private static String toast() {
        // Runs pending main-thread tasks first, so a toast shown from a posted task is already on
        // screen.
        idle();
        String text = null;
        // Scans every window; if several hold an android.R.id.message view, the last one found
        // wins.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                text = ((TextView) message).getText().toString();
            }
        }
        if (text != null) {
            // 2100 ms outlasts Toast.LENGTH_SHORT's 2000 ms, so the toast is gone before the next
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
        return text;
    }

    private static void idle() {
        // Runs only tasks already due on the main looper; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
