/*
 * Tests the shop page and the full-screen page as activities built from the intents that their
 * openers record on a bare host activity. Each page's WebView is reached through the first child
 * of its container, and the recorded WebViewClient and WebChromeClient hooks are called directly.
 * Load errors are driven with hand-built request and error objects. Both tests rely on a second
 * open being refused while a page is alive, and accepted again once that page has been destroyed.
 */
package com.dalsavel.metaverseimg.agentweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.http.ShopHelper;
import com.dalsavel.metaverseimg.utils.MetaL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The shop page (opened by ShopHelper from Unity's GoShopPage and the device pages) and the
 * full-screen H5 page of the home's items.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndFullScreenPagesTest {

    @BeforeClass
    public static void startServer() {
        // The shared server comes up before any page or assertion reads MetaL's URLs.
        TestServer.get();
    }

    @Before
    public void setUp() {
        // These static flags survive between tests in the same sandbox. Without the reset, a page
        // left open by an earlier test would block the first open here.
        AgentWebActivity.HAS_OPEN_PAGE = false;
        FullScreenWebActivity.HAS_OPEN_PAGE = false;
    }

    @Test
    public void shopOpensOnceWithTheHomePageAndSendsApkLinksToTheBrowser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopHelper.goTbShop(host);
        // Starts are only recorded by the shadow, not run; the shop itself is built from this
        // intent further down.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShopHelper.goTbShop(host);
        // The second goTbShop records nothing while the first page is still counted as open.
        assertNull(shadowOf(host).getNextStartedActivity());

        // setup() runs create, start and resume, so the page has already loaded its URL when this
        // returns.
        ActivityController<AgentWebActivity> controller = Robolectric.buildActivity(AgentWebActivity.class, intent).setup();
        AgentWebActivity shop = controller.get();
        android.webkit.WebView web = webView(shop);
        // The shop loads MetaL.HomePage even though ShopHelper was given no URL.
        assertEquals(MetaL.HomePage, shadowOf(web).getLastLoadedUrl());
        assertEquals("宇宙猜想 - 连接更广阔的世界", ((TextView) shop.findViewById(R.id.tvTitle)).getText().toString());

        // Returning true means the WebView does not load the apk link itself. Instead the page
        // starts a VIEW intent whose data is the download page, not the apk URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MetaL.BaseUrl + "apk/app.apk"));
        Intent browser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(MetaL.HomeDownloadPage), browser.getData());

        // A main-frame failure replaces the page with the bundled error page from the assets.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(MetaL.HomePage), error());
        assertEquals("file:///android_asset/web/error.html", shadowOf(web).getLastLoadedUrl());

        // Destroying the page frees its open flag, which is why the third goTbShop records a start
        // again.
        controller.pause().stop().destroy();
        ShopHelper.goTbShop(host);
        assertEquals(AgentWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullScreenPageLoadsTheItemInLandscapeWithProgressAndBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = MetaL.BaseUrl + "pages/scene.html";
        Intent intent = new Intent(host, FullScreenWebActivity.class)
                .putExtra("intent_url_key", url)
                .putExtra("intent_url_title", "星球")
                .putExtra("intent_url_screenOrientation", true);
        // Two starts with the same intent produce a single recorded launch, checked just below.
        FullScreenWebActivity.startWebActivity(host, intent);
        FullScreenWebActivity.startWebActivity(host, intent);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNull(shadowOf(host).getNextStartedActivity());

        ActivityController<FullScreenWebActivity> controller = Robolectric.buildActivity(FullScreenWebActivity.class, started).setup();
        FullScreenWebActivity page = controller.get();
        android.webkit.WebView web = webView(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // An intent_url_screenOrientation of true gives landscape; the same intent with false
        // gives portrait at the end of this test.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals("星球", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Once progress reaches 100, the progress bar webPb is gone.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.webPb).getVisibility());

        shadow.getWebViewClient().onReceivedError(web, mainFrame(url), error());
        assertEquals("file:///android_asset/web/error.html", shadow.getLastLoadedUrl());

        // Back is tapped and the controller is then destroyed, which frees the page's flag so that
        // the portrait start below is recorded.
        page.findViewById(R.id.ivBack).performClick();
        controller.pause().stop().destroy();
        // putExtra changes the same intent, so only the orientation extra differs from the first
        // start.
        FullScreenWebActivity.startWebActivity(host, intent.putExtra("intent_url_screenOrientation", false));
        FullScreenWebActivity portrait = Robolectric.buildActivity(FullScreenWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
    }

    private static android.webkit.WebView webView(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.webViewContainer);
        // The container's first child is the SDK's WebView wrapper. Its getView() here is an
        // android.webkit.WebView, which the Robolectric shadow can inspect; the cast fails for any
        // other view.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) container.getChildAt(0)).getView();
    }

    private static android.webkit.WebResourceRequest mainFrame(String url) {
        // A GET for the given URL that is marked as the main frame, with no redirect, no gesture
        // and empty headers.
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    private static android.webkit.WebResourceError error() {
        return new android.webkit.WebResourceError() {
            // A host-lookup failure, as a device without a network would report it.
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
