/*
 * Hosts a Tencent X5 WebView that shows the URL and title passed in the intent extras. onCreate
 * sets the status bar color and the back button, initUi reads the extras, and webSetting builds
 * the WebView in code, configures it, attaches the two clients and starts the load. The
 * WebViewClient sends non-http links to other apps and sends .apk downloads to the home download
 * page in the default browser. It also replaces the page with a bundled error page when the main
 * frame fails to load. The WebChromeClient drives the progress bar, and a static flag allows one
 * open page until onDestroy.
 */
package com.dalsavel.metaverseimg.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityWebBinding;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

public class AgentWebActivity extends BaseActivity<ActivityWebBinding, BasePresenter> {
    /**
     * Set by the first startWebActivity call and reset only in onDestroy; while it is true,
     * further launches through startWebActivity are dropped.
     */
    public static boolean HAS_OPEN_PAGE = false;
    /**
     * Callers put the page URL under web_intent_key and the toolbar title under web_intent_title.
     */
    public static final String web_intent_key = "intent_url_key";
    public static final String web_intent_title = "intent_url_title";

    /**
     * 实现打开页面的安全处理
     */
    public static void startWebActivity(Activity baseActivity, Intent intent) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            baseActivity.startActivity(intent);
        }
    }

    private String mTitle;
    private String mUrl;
    private WebView mWebView;
    private CookieManager cookieManager;
    private boolean mScreenLandScape;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colors the status bar with colorPrimary, without translucency.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorPrimary));
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initUi must run before webSetting, because webSetting loads mUrl, which initUi reads
        // from the intent.
        initUi();
        webSetting();

    }

    private void initUi() {
        mUrl = getIntent().getStringExtra(web_intent_key);
        mTitle = getIntent().getStringExtra(web_intent_title);
        mBinding.tvTitle.setText(MetaStringUtils.getStringIfEmpty(mTitle));
    }

    @Override
    protected void onActivityResult(int requestCode, int onResult, Intent data) {
        MetaLogs.i("Info", "onResult:" + requestCode + " onResult:" + onResult);
        super.onActivityResult(requestCode, onResult, data);
    }

    private void webSetting() {


        // The WebView is created in code, not taken from the layout, and added to
        // webViewContainer; onDestroy destroys this instance.
        mWebView = new WebView(this);

        // The result is only logged, and loading continues either way.
        if (mWebView.getX5WebViewExtension() == null) {
            MetaLogs.e("x5内核加载失败");
        } else {
            MetaLogs.e("x5内核加载成功");
        }

        mBinding.webViewContainer.addView(mWebView);

        //选用缓存策略
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_CACHE_ELSE_NETWORK (只用cache可能导致网页无更新，这种模式下面，优先加载本地缓存，只有当缓存不存在时才从网络获取)
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据
        // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据
        WebSettings webSettings = mWebView.getSettings();
        //避免localStorage数据丢失
        webSettings.setDomStorageEnabled(true);
        // Every load goes to the network; cached copies are not used.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        //禁止文件URL跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // A wide viewport with overview mode lays the page out at its declared width, then zooms
        // out so it fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //设置字体 默认大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //设置脚本是否可以执行
        webSettings.setJavaScriptEnabled(true);
        //设置是否可以缩放页面
        webSettings.setSupportZoom(false);
        //是否启用内置的缩放装置
        webSettings.setBuiltInZoomControls(true);
        //禁用Android的系统缩放控件，只能用手指来缩放
        webSettings.setDisplayZoomControls(false);


        cookieManager = CookieManager.getInstance();
        // Third-party cookie control exists only from Lollipop on; earlier releases keep the
        // WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        // Both clients are attached before loadUrl so callbacks for the first page are not missed.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.loadUrl(mUrl);
    }

    /**
     * webViewClient 与webView进行交互
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            MetaLogs.debug(s);
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
            MetaLogs.debug(s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            try {
                // http(s) URLs ending in .apk open MetaL.HomeDownloadPage in the external browser
                // instead. Other http(s) URLs get the default handling. Any other scheme, such as
                // an app link, is sent out as an ACTION_VIEW intent and the WebView does not load
                // it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (url.endsWith(".apk")) {
                        startWebByDefaultBrowser(MetaL.HomeDownloadPage);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                } else {
                    // If no installed app handles the scheme, startActivity throws and the catch
                    // below reports the URL to the page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // Calls window.on_load_url_error in the current page with the failing URL as a
                // quoted JS string. A null URL makes startsWith throw, and String.valueOf turns it
                // into "null" here.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:");
                stringBuilder.append("window.on_load_url_error(");
                stringBuilder.append(toJsStringLiteral(String.valueOf(url)));
                stringBuilder.append(")");
                mWebView.loadUrl(stringBuilder.toString());
                // Returning true stops the WebView from trying to load the failed URL itself.
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // From Android 6.0 the request-based overload below also fires, so this older callback
            // shows the error page only on earlier releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            //6.0以下由此回调加载错误页面
            mWebView.loadUrl("file:///android_asset/web/error.html");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures replace the page; failing images, scripts or frames leave
            // it as it is.
            if (request.isForMainFrame()) { // 或者： if(request.getUrl().toString()
                // .equals(getUrl()))
                mWebView.loadUrl("file:///android_asset/web/error.html");// 避免出现默认的错误界面
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();
            if (url.contains("debugdebug")) {
                Log.i("AterDebug", "shouldInterceptRequest");
                FileInputStream inputStream = null;
                try {
                    File file = new File("/sdcard/1.png");
                    inputStream = new FileInputStream(file);
                } catch (Exception ex) {

                }
                return new WebResourceResponse("image/*", "utf-8", inputStream);
            }


            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    };

    /**
     * 通用的WebChromeClient 与webChromeClient进行交互
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            MetaLogs.debug(s);
            super.onReceivedTitle(webView, s);
        }


        @Override
        public void onProgressChanged(WebView webView, int progress) {
            try {
                MetaLogs.debug(progress);
                // At 100 the bar is hidden. Any lower value updates it and shows it again, so a
                // new navigation makes it visible again.
                if (progress == 100) {
                    mBinding.webPb.setVisibility(View.GONE);
                } else {
                    mBinding.webPb.setProgress(progress);
                    mBinding.webPb.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);

        }

        @Override
        public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);

        }

        @Override
        public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);

        }

        @Override
        public boolean onJsBeforeUnload(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
            MetaLogs.debug(s + "--" + s1 + "--" + jsResult);
            return super.onJsBeforeUnload(webView, s, s1, jsResult);

        }

        @Override
        public boolean onJsPrompt(com.tencent.smtt.sdk.WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            MetaLogs.debug(url + "--" + message + "--" + result);
            return super.onJsPrompt(webView, url, message, defaultValue, result);
        }

        //获取位置权限
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


    };


    private static String toJsStringLiteral(String value) {
        // The initial capacity covers the two quotes plus one char per input char; each escape
        // adds six chars instead, and the builder grows as needed.
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * 使用默认的浏览器
     */
    private void startWebByDefaultBrowser(String uri) {
        try {
            // ACTION_VIEW lets the system pick the browser or ask the user. When no app can handle
            // the URI, the exception is caught and a toast is shown instead.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets startWebActivity open the page again, and the WebView built in
        // webSetting is destroyed here.
        HAS_OPEN_PAGE = false;
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void netWorkError(int tag) {

    }


}
