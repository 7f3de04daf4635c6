/*
 * Shows an H5 page in a Tencent X5 WebView and connects it to native features through a JavaScript
 * bridge registered as "androidApp". initData builds the start URL from the intent extras, the app
 * version and the login id and token, and also writes them as cookies. Page actions come back
 * through the NavigationAppPage listener and the AppCallJs callbacks: Alipay and WeChat payment,
 * camera or album upload, toolbar changes, back-key locking and a bitmap share panel. Native
 * results go back to the page by loading "javascript:" URLs. Successful payments open a second
 * WebViewActivity for request code 200, and a result of 200 from it finishes this one as well.
 */
package com.pet.cnn.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.databinding.ActivityWebViewBinding;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alipay.sdk.app.PayTask;
import com.jaeger.library.StatusBarUtil;
import com.pet.cnn.ui.login.jpush.LoginUtils;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.util.BitmapUtil;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.pet.cnn.util.PetMediaManagerUtils;
import com.pet.cnn.util.SystemUtils;
import com.recycler.baseholder.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for WebViewPresenter, which returns the order data to aliOrderPay and
 * wxOrderPay. Also acts as the listener that NavigationAppPage calls when the page uses the
 * bridge.
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, WebViewPresenter> implements NavigationAppPage.OnNavigationAppPageListener, SharePermissionIm, WebView, View.OnClickListener,AppCallJs{
    /**
     * Same object as the base class's mBinding, copied in onCreate and exposed publicly.
     */
    public ActivityWebViewBinding binding;
    /**
     * The message "what" that marks an Alipay result posted from the payment worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Intent intent;
    private String url;
    private String from;
    /**
     * The order id passed to the last payment request, saved after the presenter call is made.
     */
    private String uni = "";
    /**
     * Starts as the intent extra of the same name, and the pay callbacks overwrite it. It is
     * forwarded to the result page that opens after a successful payment.
     */
    private String fromPayResult;
    private String goodsPage = "";
    /**
     * Set by the page through switchPageBackPressed. When false, onBackPressed ignores the back
     * key.
     */
    private boolean isBackEnable = true;
    private String petType = "猫";
    /**
     * The value from the last setH5Result call. When the storage permission for code 444 or 555 is
     * granted, it is passed to the matching NavigationAppPage share method.
     */
    private String mH5Result;
    private String mPath;
    private String mAction;
    /**
     * True only between onCreate and the first onStart, so that the first onStart does not hide
     * the navigation bar a second time.
     */
    private boolean isCreate;
    /**
     * Prepay id of the last WeChat request. onBaseEvent compares it with the response so that only
     * this screen's payment is handled.
     */
    private String prepayid;

    /**
     * The cache file that the camera writes and that picked images are re-saved into. Its name
     * comes from SystemClock.currentThreadTimeMillis.
     */
    private File fileUri;//即存储位置
    /**
     * The URI handed to the camera and returned to the page. It is a content URI on Android N and
     * above and a file URI below that.
     */
    private Uri imageUri;//FileProvider转化为content
    /**
     * Request codes 100 and 101 send onActivityResult into the upload branch, which answers
     * uploadMessage.
     */
    private final int REQUEST_SELECT_PIC = 100;
    private final int REQUEST_TAKE_PIC = 101;
    /**
     * appAction compares its action string with "1" to open the camera. Any other non-null action
     * opens the album.
     */
    private final String ACTION_OPEN_CAMERA = "1";
    private final String ACTION_OPEN_ALBUM = "2";
    private NavigationAppPage navigationAppPage;
    private CookieManager cookieManager;
    /**
     * The pending file-input callback of the page. It must receive exactly one value, either URIs
     * or null, and is cleared after that so that the next chooser can start.
     */
    private ValueCallback<Uri[]> uploadMessage;//兼容全机器的系统文件上传
    /**
     * Decoded in openImageShare before the permission check, so it is ready when initShareData
     * runs, either directly or after permission 888 is granted.
     */
    private Bitmap shareBitmap;
    /**
     * Built only on the first initShareData call. Its order matches the adapter positions used in
     * the click handler.
     */
    private List<ShareImageChannelModel> shareImageList;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    /**
     * Sets up the window and WebView settings before initData loads the URL, so the first load
     * already has the JavaScript bridge and settings.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = mBinding;

        // Applies the keyboard resize workaround to this activity before any content is loaded.
        AndroidBug5497Workaround.assistActivity(this);

        isCreate = true;
        initView();
        initData();
    }

    /**
     * 支付结果及登录成功事件回调
     *
     * @param eventType event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object eventType) {
        // Receives bus events on the main thread. WeChat payment responses and login success
        // events are both delivered here.
        if (eventType instanceof BaseResp) {
            BaseResp resp = (BaseResp) eventType;
            // Casts every BaseResp to PayResp and compares it with the prepay id saved in
            // wxOrderPay. Responses for other payments are ignored.
            if (((PayResp) resp).prepayId.equals(prepayid)) {
                // An errCode of 0 counts as success. Other values show a failure toast.
                if (resp.errCode == 0) {
                    // The URL decides the next screen. An order submit page opens the result page
                    // for request code 200, so a 200 result from it finishes this page too. An
                    // order list page opens it without waiting for a result.
                    if (url.contains("order") && url.contains("submit")) {
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        intent.putExtra("url", getIntent().getStringExtra("url"));
                        intent.putExtra("fromPayResult", fromPayResult);
                        startActivityForResult(intent, 200);
                    } else if (url.contains("order") && url.contains("list")) {
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        intent.putExtra("url", getIntent().getStringExtra("url"));
                        intent.putExtra("fromPayResult", fromPayResult);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showAnimToast(this, "支付失败");
                }
            }

        } else if (eventType instanceof LoginModel) { //登录成功回调
            // After login, new credentials replace the old ones in the URL and cookies, and the
            // page reloads.
            String userId = UserInfoManager.getInstance().getUserId();
            String token = UserInfoManager.getInstance().getToken();
            // Removes an existing "&id=…&token=…" pair before adding the new one. For example,
            // "h?appVersion=5&id=a&token=b" becomes "h?appVersion=5&id=u&token=t". A URL without
            // the pair simply gets the pair added at the end.
            url = url.replaceAll("&id=[^&]*&token=[^&]*", "") + "&id=" + userId + "&token=" + token;
            cookieManager.setCookie(url, "memberId=" + userId);
            cookieManager.setCookie(url, "memberToken=" + token);
            mBinding.webView.loadUrl(url);
        }
    }

    /**
     * Hides the system navigation bar again each time the activity returns to the foreground, but
     * not on the first start, because initView has already hidden it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isCreate) {
            //Do nothing
        } else {
            SystemUtils.hideBottomNavBar(this);
        }
        isCreate = false;
    }

    private void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        StatusBarUtil.setColorNoTranslucent(this, 0xFF000000);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses a fullscreen window with a black navigation bar, and hides the navigation bar right
        // away.
        SystemUtils.hideBottomNavBar(this);
        // 优化 Web 端设置
        webSetting();
    }

    /**
     * Reads the intent extras, builds the URL the page sees, sets the cookies and loads the URL.
     * The WebView clients are attached after loadUrl.
     */
    private void initData() {
        intent = getIntent();
        fromPayResult = intent.getStringExtra("fromPayResult");

        //是否显示 Actionbar
        boolean isShowNav = "1".equals(intent.getStringExtra("showNavBar"));
        String title = intent.getStringExtra("title");
        // A non-empty title always shows the toolbar. Without a title, the "showNavBar" extra must
        // equal "1".
        setToolbarVisibility(MetaStringUtils.isEmpty(title) ? isShowNav : true, "", title);

        // webView CookieManager 设置
        cookieManager = CookieManager.getInstance();
        // Android 5.0 兼容第三方带 token 的跨域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows third-party cookies on Lollipop and above, so that pages on other domains
            // still receive the login cookies.
            cookieManager.setAcceptThirdPartyCookies(mBinding.webView, true);
        }

        // The "url" extra is required, because the contains and concatenation calls below run on
        // it without a null check.
        url = intent.getStringExtra("url");
        String spliceSymbol = "?";

        //--------------------H5 需要获取的权限点和ID start---------------------
        int appVersionCode = SystemUtils.packageCode(this);
        // Sets the version cookie before the query parameters are added, so it is keyed to the
        // bare incoming URL.
        cookieManager.setCookie(url, "appVersion=" + appVersionCode);   // 注入 app 版本号
        // Picks the separator for the first added parameter. For example, "h/p" becomes
        // "h/p?appVersion=12" and "h/p?a=1" becomes "h/p?a=1&appVersion=12". Later parameters
        // always use "&".
        if (url.contains("?")) {
            spliceSymbol = "&";
        }
        url += spliceSymbol + "appVersion" + "=" + appVersionCode;
        // Only a logged-in user gets id and token parameters and cookies. onBaseEvent adds them
        // later if a login happens on this screen.
        if (UserInfoManager.getInstance().hasLogin()) {
            String userId = UserInfoManager.getInstance().getUserId();
            String token = UserInfoManager.getInstance().getToken();
            url += "&" + "id" + "=" + userId + "&" + "token" + "=" + token;
            cookieManager.setCookie(url, "memberId=" + userId);
            cookieManager.setCookie(url, "memberToken=" + token);
        }
        //---------------------H5 需要获取的权限点和ID end----------------------

        //H5支付宝支付点击回跳
        if (!TextUtils.isEmpty(fromPayResult)) {
            // Tells the reopened page which flow the payment return came from, for example
            // "&fromPayResult=x".
            url += "&" + "fromPayResult" + "=" + fromPayResult;
        }

        // 只记录传入的地址，不记录登录凭证
        MetaLogs.e("url : " + intent.getStringExtra("url"));
        mBinding.webView.loadUrl(url);
        // 设置setWebChromeClient对象
        mBinding.webView.setWebChromeClient(webChromeClient);
        // The clients below decide how links open, show load progress, report errors and hold the
        // file upload callback.
        mBinding.webView.setWebViewClient(webViewClient);

        mBinding.testButton.setOnClickListener(this);
    }

    /**
     * Disables the cache, turns on JavaScript and DOM storage, allows file and content access, and
     * blocks file-URL cross access. Wide viewport with overview mode fits pages to the screen, and
     * pinch zoom works without on-screen zoom buttons.
     */
    @SuppressLint("JavascriptInterface")
    private void webSetting() {
        WebSettings webSettings = mBinding.webView.getSettings();
        // 开启DOM storage
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch fresh content instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 是否允许 WebView 使用 File 协议
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // 禁用文件源访问文件。
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 都禁用 File 协议和Javascript 混用的安全问题
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 文字大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 注入JS渠道
        navigationAppPage = new NavigationAppPage(this);
        // Registers this activity as the bridge listener, then exposes the bridge to page scripts
        // as window.androidApp.
        navigationAppPage.setOnNavigationAppPageListener(this);
        // 设置 JavaScript 可以调用 本地方法
        mBinding.webView.addJavascriptInterface(navigationAppPage, "androidApp");
    }

    /**
     * 兼容全机器的系统文件上传
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        //进度条
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            try {
                // Hides the progress bar when loading reaches 100 and shows it otherwise. Any
                // exception from the views is swallowed so that progress updates cannot crash the
                // page.
                if (newProgress == 100) {
                    mBinding.webPb.setVisibility(View.GONE);
                } else {
                    mBinding.webPb.setProgress(newProgress);
                    mBinding.webPb.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                //Do nothing
            }
        }

        // Holds the page's file-input callback for the upload flow that appAction starts and
        // onActivityResult finishes.
        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier chooser gets null first, so that the
            // earlier file input is not left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            // Returning true tells the WebView the app takes over the chooser and will answer the
            // callback itself.
            return true;
        }

        // Confirms every JavaScript alert at once and returns true, so no dialog is shown and the
        // page script continues.
        @Override
        public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
            jsResult.confirm();
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {

        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {

        }

        // http and https links stay in the WebView. Any other scheme is opened with ACTION_VIEW,
        // for example to hand a payment or app link to another app.
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            try {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebViewActivity.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                // 转义后再拼入 JS 字符串
                String escapedUrl = String.valueOf(url).replace("\\", "\\\\").replace("'", "\\'");
                // If no activity can open the link or parsing fails, the page's on_load_url_error
                // receives the URL. Backslashes are escaped before quotes, so that a quote's added
                // backslash is not doubled, for example a'b becomes a\'b inside the string.
                mBinding.webView.loadUrl("javascript:window.on_load_url_error('" + escapedUrl + "')");
                return true;
            }

        }

        // Legacy error callback. On M and above it returns early, because the request-based
        // overload below handles errors there.
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mBinding.webView.loadUrl("file:///android_asset/web/error.html");
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);
            // Only main-frame failures replace the page with the bundled error page. A failing
            // image or script leaves the page as it is.
            if (webResourceRequest.isForMainFrame()) {
                // 对于其它的错误可以酌情处理
                mBinding.webView.loadUrl("file:///android_asset/web/error.html");
            }
        }
    };

    /**
     * 拍照
     */
    private void takePhoto() {
        // Creates a new JPEG path in external cache for the camera to fill. onActivityResult reads
        // and rewrites this path.
        fileUri = new File(getExternalCacheDir() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        //用于生成content开头的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N onward a file URI passed to another app causes an exception, so a
            // FileProvider content URI is used. The authority must match a provider declared by
            // the app.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
        } else {
            imageUri = Uri.fromFile(fileUri);
        }
        TakePhotoUtils.takePicture(this, imageUri, REQUEST_TAKE_PIC);
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // The album path does not produce imageUri. fileUri only receives a rotated copy of the
        // picked image in onActivityResult.
        fileUri = new File(getExternalCacheDir() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        TakePhotoUtils.openPic(this, REQUEST_SELECT_PIC);
    }

    /**
     * Routes each permission request code to its action: 222 camera, 333 album, 444 and 555 bridge
     * shares using mH5Result, and 888 the image share panel. A denied upload permission also
     * answers uploadMessage with null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拍照
                takePhoto();
            } else {
                ToastUtil.showAnimToast(this, getResources().getString(R.string.no_permission_to_setting_tips));
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 333) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //选择图片
                selectPhoto();
            } else {
                ToastUtil.showAnimToast(this, getResources().getString(R.string.no_permission_to_setting_tips));
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 444) {
            // Only the first requested permission is checked, because each request here asks for a
            // single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                navigationAppPage.openShopDetailShare(mH5Result);
            } else {
                ToastUtil.showAnimToast(this, getResources().getString(R.string.no_permission_to_setting_tips));
            }
        } else if (requestCode == 555) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                navigationAppPage.openActivityShare(mH5Result);
            } else {
                ToastUtil.showAnimToast(this, getResources().getString(R.string.no_permission_to_setting_tips));
            }

        } else if (requestCode == 888) {
            // Runs on the main thread here, so it calls initShareData directly instead of posting
            // it like openImageShare does.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initShareData();
            } else {
                ToastUtil.showAnimToast(this, getResources().getString(R.string.no_permission_to_setting_tips));
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the page and history and detaches the WebView from its parent before destroying it,
     * then releases the share SDK.
     */
    @Override
    protected void onDestroy() {
        // Loading empty HTML before destroy stops the current page's scripts and media.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBinding.webView.clearHistory();
        ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
        mBinding.webView.destroy();
        UMShareAPI.get(this).release();
        super.onDestroy();

    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when the resource is
     * not found.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        @SuppressLint("InternalInsetResource")
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume tells the page through back_to_stack_top that it is on top again.
        mBinding.webView.loadUrl("javascript:window.back_to_stack_top()");

        // With no network, the bundled error page replaces the current page.
        if (!SystemUtils.checkNetWork()) {
            mBinding.webView.loadUrl("file:///android_asset/web/error.html");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClickPublishNote(String from) {
        this.from = from;
    }

    @Override
    public void onClickPetSwitch(String path_code) {
        this.petType = path_code;
    }


    /**
     * Starts the presenter's order request. The resulting order arrives in aliOrderPay. The id and
     * source are saved for the success handling.
     */
    @Override
    public void onClickAliPay(String uni, String fromPayResult) {
        mPresenter.aliOrderPay(uni);
        this.uni = uni;
        this.fromPayResult = fromPayResult;
    }

    @Override
    public void onClickWxPay(String uni, String fromPayResult) {
        // Stops before any server request if the WeChat client package is missing, and shows a
        // toast for 2000 ms.
        if (!SystemUtils.isAppInstall(this, "com.tencent.mm")) {
            ToastUtil.showAnimTimeToast(this, "请先安装微信客户端再支付", 2000);
            return;
        }
        // The presenter responds through wxOrderPay, which sends the PayReq and saves its prepay
        // id.
        mPresenter.wxOrderPay(uni);
        this.uni = uni;
        this.fromPayResult = fromPayResult;
    }

    @Override
    public void onBackPage() {
        // Returns result code 200 with the original intent, so a parent that opened this screen
        // for request 200 finishes along with it.
        setResult(200, intent);
        finish();
    }

    @Override
    public void openLoginPage() {
        LoginUtils.getInstance().startLogin(this, -1);
    }

    @Override
    public void switchPageBackPressed(boolean isBackEnable) {
        this.isBackEnable = isBackEnable;
    }

    @Override
    public void navigationBar(boolean isShowNav, String function, String title) {
        // Bridge calls can arrive off the UI thread, so the toolbar update is moved to the UI
        // thread.
        runOnUiThread(() -> setToolbarVisibility(isShowNav, function, title));
    }

    /**
     * 切换 ToolBar 显示视图
     *
     * @param isShowNav: 标题栏
     * @param function:  标题栏右按钮 操作
     * @param title:     标题
     */
    private void setToolbarVisibility(boolean isShowNav, String function, String title) {
        // Sets visibility and title. The right image is configured only for the matching function
        // and is left unchanged for any other function.
        mBinding.toolbarOut.setVisibility(isShowNav ? View.VISIBLE : View.GONE);
        mBinding.includeToolbar.titleName.setText(title);

        // For the address-editing function, the right icon calls the page's navigation_delete()
        // script.
        if ("edit_shopping_address".equals(function)) {
            mBinding.includeToolbar.titleRightImage.setVisibility(View.VISIBLE);
            mBinding.includeToolbar.titleRightImage.setImageResource(R.mipmap.ic_delete_easy_photos);
            mBinding.includeToolbar.titleRightImage.setOnClickListener(v -> mBinding.webView.loadUrl("javascript:window.navigation_delete()"));
        }
        // The left toolbar image always closes the screen, whatever the page's back lock says.
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(v -> finish());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkError(int code) {

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new worker thread. A null model
     * starts nothing.
     */
    @Override
    public void aliOrderPay(AliOrderPayModel model, final String payResultFrom) {
        if (model != null) {
            final String orderInfo = model.data.result;   // 订单信息
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(WebViewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = new HandMessageModel(result, payResultFrom);
                // Sends the raw result map and source to mHandler, so the result is handled on the
                // thread that created the handler.
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Created during activity construction, so the no-argument Handler is bound to that thread's
     * looper and handles Alipay results there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Uses the activity's fromPayResult field for the result page, not the source carried
            // in the message.
            if (msg.what == SDK_PAY_FLAG) {
                HandMessageModel handMessageModel = (HandMessageModel) msg.obj;
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult(handMessageModel.result);
                // Only the result status decides the outcome here. "9000" counts as success and
                // any other value shows a failure toast.
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Opens the result page for request 200, matching the WeChat submit branch, so
                    // this screen closes when the result page returns 200.
                    Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);//这里是支付宝同步回调结果
                    intent.putExtra("url", WebViewActivity.this.getIntent().getStringExtra("url"));
                    intent.putExtra("fromPayResult", fromPayResult);
                    startActivityForResult(intent, 200);
                } else {
                    ToastUtil.showAnimToast(WebViewActivity.this, "支付失败");
                }
            }
        }
    };

    /**
     * 第三方微信支付
     *
     * @param model 数据
     */
    @Override
    public void wxOrderPay(WxOrderPayModel model, String fromPayResult) {
        // Copies the server's signed fields into a PayReq without changing them. The request is
        // sent only when the model is non-null.
        if (model != null) {
            IWXAPI msgApi = MetaApp.msgApi;
            PayReq request = new PayReq();
            request.appId = model.data.result.jsConfig.appid;
            request.partnerId = model.data.result.jsConfig.partnerid;
            request.prepayId = model.data.result.jsConfig.prepayid;
            request.packageValue = model.data.result.jsConfig.packageX;
            request.nonceStr = model.data.result.jsConfig.noncestr;
            request.timeStamp = model.data.result.jsConfig.timestamp;
            request.sign = model.data.result.jsConfig.sign;
            // Sends the request to WeChat through the shared app API. The outcome comes back later
            // as a bus event to onBaseEvent.
            msgApi.sendReq(request);
            // Saved after sending, for comparison with the PayResp that comes back.
            prepayid = model.data.result.jsConfig.prepayid;
        }
    }

    /**
     * First forwards every result to the share SDK, then handles the upload codes and the
     * request-200 result-page return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK finish the result of a client that was launched for a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        MetaLogs.debug(requestCode);
        // Upload results go back to the page only while a file-input callback is pending. Cancel
        // and failure send null.
        if (requestCode == REQUEST_SELECT_PIC || requestCode == REQUEST_TAKE_PIC) {
            // With no pending callback, the result is dropped and the stored files are left as
            // they are.
            if (null == uploadMessage) return;
            if (resultCode == Activity.RESULT_OK) {
                Uri[] uris = new Uri[1];
                //获取拍照的图片路径
                if (data == null) {
                    // A null data intent is taken as the camera case. The photo is read from
                    // fileUri, rotated by its recorded angle, rewritten, and imageUri is given to
                    // the page.
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getAbsolutePath());
                        BitmapUtil.saveBitmapToFile(BitmapUtil.setRotateAngle(BitmapUtil.getRotateAngle(fileUri.getAbsolutePath()), bitmap), fileUri);
                        uris[0] = imageUri;
                        uploadMessage.onReceiveValue(uris);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadMessage.onReceiveValue(null);
                    }
                } else {
                    try {
                        // Album case: the picked URI itself goes to the page. The decoded bitmap
                        // is written to fileUri and rewritten after rotation, but that copy is not
                        // what the page receives.
                        uris[0] = data.getData();
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uris[0]));
                        BitmapUtil.saveBitmapToFile(bitmap, fileUri);
                        BitmapUtil.saveBitmapToFile(BitmapUtil.setRotateAngle(BitmapUtil.getRotateAngle(fileUri.getAbsolutePath()), bitmap), fileUri);
                        uploadMessage.onReceiveValue(uris);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadMessage.onReceiveValue(null);
                    }
                }
            } else {
                // Any non-OK result, such as a cancelled camera or picker, answers the page with
                // null.
                uploadMessage.onReceiveValue(null);
            }
            // Cleared on every branch after it has been answered, so a later chooser or result
            // cannot answer the same callback twice.
            uploadMessage = null;
        } else if (requestCode == 200 && resultCode == 200) {
            // A result page that finished with 200 closes this page as well, so the user returns
            // past both screens.
            finish();
        }
    }

    /**
     * The back key does nothing while the page has locked it, or while the current URL is a
     * payment result page.
     */
    @Override
    public void onBackPressed() {
        if (!isBackEnable) {
            return;
        }
        // Checks the URL built in initData or after login, not the page's current address.
        if (url.contains("payResult")) {
            return;
        }

        // While the share panel is open, back closes it and reports "6" to the page instead of
        // leaving the screen.
        if (mBinding.flRvContainer.getVisibility() == View.VISIBLE) {
            closeImageShare();
            appShareImgClickCallback("6");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void openCustomerService() {
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Handles a page request to upload from the camera or the album. Each path asks for its
     * permission first, and a later grant continues in onRequestPermissionsResult.
     */
    @Override
    public void appAction(String path, String action) {
        this.mPath = path;
        this.mAction = action;
        // A null action only saves the path and does nothing else.
        if (mAction == null) {
            return;
        }
        if (mAction.equals(ACTION_OPEN_CAMERA)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            } else {
                takePhoto();
            }
        } else {
            //action: 2
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Any action other than "1" is the album path, which asks for storage permission
                // with code 333.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 333);
            } else {
                selectPhoto();
            }
        }
    }

    /**
     * Saves the bridge's share data and requests storage permission with the caller's code. The
     * grant result is handled for codes 444 and 555. A null action requests nothing.
     */
    @Override
    public void setH5Result(String action, int REQUEST_CODE) {
        this.mH5Result = action;
        if (mH5Result != null) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            return;
        }
    }

    /**
     * Posts to the global handler, so bridge calls from other threads can also hide the panel.
     */
    @Override
    public void closeImageShare() {
        // Because it is posted, the panel hides after the current call returns, not immediately.
        MetaApp.mContext.getGlobalHandler().post(new Runnable() {
            @Override
            public void run() {

                mBinding.flRvContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decodes the page's base64 image before the permission check, so an 888 grant can show the
     * panel with the bitmap already set.
     */
    @Override
    public void openImageShare(String encodeString) {
        shareBitmap = BitmapUtil.base64ToBitmap(encodeString);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
        } else {
            MetaApp.mContext.getGlobalHandler().post(new Runnable() {
                @Override
                public void run() {
                    initShareData();
                }
            });
        }
    }

    /**
     * Shows the share panel and makes taps outside it close the panel and report "6". The channel
     * list and adapter are created only on the first call.
     */
    private void initShareData() {
        mBinding.flRvContainer.setVisibility(View.VISIBLE);
        // Replaces the outside-tap listener on every call, so there is never more than one.
        mBinding.webContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeImageShare();
                appShareImgClickCallback("6");
            }
        });
        // Later calls reuse the existing adapter and only show the panel and set the outside-tap
        // listener.
        if (shareImageList == null) {
            FeedLinearLayoutManager mFeedLayoutManager = new FeedLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            mBinding.rvImageShare.setLayoutManager(mFeedLayoutManager);
            shareImageList = new ArrayList<>();
            // The channel ids are matched in the click switch below, so the ids here and the case
            // labels must stay the same.
            shareImageList.add(new ShareImageChannelModel("WeChart", "微信好友", R.mipmap.share_wechat));
            shareImageList.add(new ShareImageChannelModel("Moments", "朋友圈", R.mipmap.share_wechat_friends));
            shareImageList.add(new ShareImageChannelModel("Weibo", "微博", R.mipmap.share_sina));
            shareImageList.add(new ShareImageChannelModel("QQFriend", "QQ好友", R.mipmap.share_qq_friends));
            shareImageList.add(new ShareImageChannelModel("QQSpace", "QQ空间", R.mipmap.share_qq_space));
            shareImageList.add(new ShareImageChannelModel("SaveAlbum", "保存到相册", R.mipmap.share_save_album));
            H5ImageShareAdapter adapter = new H5ImageShareAdapter(shareImageList, this);
            mBinding.rvImageShare.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the channel by the clicked position. A missing or recycled bitmap
                    // stops the share before anything is reported.
                    ShareImageChannelModel shareImageChannelModel = shareImageList.get(position);
                    // A recycled bitmap cannot be drawn, so it is treated the same as no image.
                    if (shareBitmap == null || shareBitmap.isRecycled()) {
                        MetaLogs.e("分享图为空");
                        return;
                    }
                    //分享的目标图片
                    UMImage image = new UMImage(WebViewActivity.this, shareBitmap);
                    image.setThumb(new UMImage(WebViewActivity.this, shareBitmap));
                    // Only the shredWeChannel child click sets a share type. A platform gets a
                    // share type and a code from "1" to "5" only when its client app is installed.
                    SHARE_MEDIA shareType = null;
                    String shareTypeStr = "";
                    if (view.getId() == R.id.shredWeChannel) {
                        switch (shareImageChannelModel.channelId) {
                            case "WeChart":
                                if (SystemUtils.isAppInstall(WebViewActivity.this, "com.tencent.mm")) {
                                    shareType = SHARE_MEDIA.WEIXIN;
                                    shareTypeStr = "1";
                                } else {
                                    ToastUtil.showAnimToast(WebViewActivity.this, "请先安装微信客户端再分享");
                                }
                                break;
                            case "Moments":
                                if (SystemUtils.isAppInstall(WebViewActivity.this, "com.tencent.mm")) {
                                    shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    shareTypeStr = "2";
                                } else {
                                    ToastUtil.showAnimToast(WebViewActivity.this, "请先安装微信客户端再分享");
                                }
                                break;
                            case "Weibo":
                                if (SystemUtils.isAppInstall(WebViewActivity.this, "com.sina.weibo")) {
                                    shareType = SHARE_MEDIA.SINA;
                                    shareTypeStr = "3";
                                } else {
                                    ToastUtil.showAnimToast(WebViewActivity.this, "请先安装微博客户端再分享");
                                }
                                break;
                            case "QQFriend":
                                if (SystemUtils.isAppInstall(WebViewActivity.this, "com.tencent.mobileqq")) {
                                    shareType = SHARE_MEDIA.QQ;
                                    shareTypeStr = "4";
                                } else {
                                    ToastUtil.showAnimToast(WebViewActivity.this, "请先安装QQ客户端再分享");
                                }
                                break;
                            case "QQSpace":
                                if (SystemUtils.isAppInstall(WebViewActivity.this, "com.tencent.mobileqq")) {
                                    shareType = SHARE_MEDIA.QZONE;
                                    shareTypeStr = "5";
                                } else {
                                    ToastUtil.showAnimToast(WebViewActivity.this, "请先安装QQ客户端再分享");
                                }
                                break;
                            case "SaveAlbum":
                                // Saving to the album reports "6", closes the panel and writes the
                                // bitmap with a timestamp name, without sending a share.
                                shareTypeStr = "6";
                                closeImageShare();
                                PetMediaManagerUtils.saveBitmapToSdCard(MetaApp.mContext, shareBitmap, String.valueOf(System.currentTimeMillis()));
                                break;
                        }
                        // When the client app is missing, the code stays "", so
                        // appShareImgClickCallback returns early and the page receives nothing.
                        appShareImgClickCallback(shareTypeStr);
                    }
                    // Missing clients and the album option end here, because only platform shares
                    // go on to ShareAction.
                    if (shareType == null) {
                        return;
                    }
                    // Closes the panel before the share SDK opens the other app, and closes it
                    // again when the result comes back.
                    closeImageShare();
                    new ShareAction(WebViewActivity.this).withMedia(image)
                            .setPlatform(shareType).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            MetaLogs.debug(share_media.getName());
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            //分享成功后close windows
                            MetaLogs.debug(share_media.getName());
                            closeImageShare();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Error messages containing "2008" get a generic install prompt. Any
                            // other error shows the SDK's message as it is.
                            if (throwable.getMessage().contains("2008")) {
                                ToastUtil.showAnimToast("请先安装客户端再分享");
                            } else {
                                ToastUtil.showAnimToast(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            MetaLogs.debug(share_media.getName());
                        }
                    })
                            .share();
                }
            });
        }
    }

    /**
     * Tells the page which share option was used by calling its appShareImgClickCallback script
     * with the code.
     */
    @Override
    public void appShareImgClickCallback(String shareType) {
        // Null or empty codes are logged and skipped, so the page never receives an empty value.
        if (MetaStringUtils.isEmpty(shareType)) {
            MetaLogs.e("null error");
            return;
        }
        // The code goes into the script string as it is, so it must not contain quotes. The codes
        // used in this class are "1" to "6".
        mBinding.webView.loadUrl("javascript:appShareImgClickCallback('" + shareType + "')");

    }
}
