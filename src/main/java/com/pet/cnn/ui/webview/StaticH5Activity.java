/*
 * Full-screen page that loads a URL into a Tencent X5 web view under the given title and shows a
 * progress bar while it loads. start packs the URL and title into the intent, and initData reads
 * them back. A NavigationAppPage object is exposed to page script as "androidApp", and its
 * callbacks land on this activity. Back presses walk the page history before closing the screen.
 * onDestroy blanks and detaches the view before destroying it.
 */
package com.pet.cnn.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityWebLayoutBinding;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Serves as both the bridge listener and the permission callback target for the page.
 */
public class StaticH5Activity extends BaseActivity<ActivityWebLayoutBinding, BasePresenter> implements NavigationAppPage.OnNavigationAppPageListener, SharePermissionIm {


    private NavigationAppPage navigationAppPage;

    private String from;//标记发布注意的来源

    @Override
    protected int getRootViewId() {
        return R.layout.activity_web_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar, toolbar and web view setup all touch mBinding, so they run only after the
        // base class has finished creating the activity.
        super.onCreate(savedInstanceState);
        setWhiteStatusBar(this,mBinding.includeToolbar.statusView);
        initView();
        initData();
    }

    private void initView() {
        mBinding.includeToolbar.titleLeftImage.setOnClickListener(v -> finish());
    }

    /**
     * The title is applied only when non-empty, so a missing extra keeps the layout's own title.
     * Both clients and all settings, including the JS bridge, are set before loadUrl, so the first
     * page load already uses them.
     */
    private void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            mBinding.includeToolbar.titleName.setText(title);
        }
        mBinding.webView.setWebChromeClient(webChromeClient);
        mBinding.webView.setWebViewClient(webViewClient);
        webSetting();
        mBinding.webView.loadUrl(url);
    }
    //处理各种通知
    private com.tencent.smtt.sdk.WebViewClient webViewClient = new com.tencent.smtt.sdk.WebViewClient() {
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }
    };
    //用于显示加载进度条
    private com.tencent.smtt.sdk.WebChromeClient webChromeClient = new com.tencent.smtt.sdk.WebChromeClient() {
        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView tbsWebView, int i) {
            // Any exception from the progress bar is swallowed so a progress update never crashes
            // the page.
            try {
                // A value of 40 shows the bar filled to 40, and the bar is hidden only once
                // progress reaches 100.
                if (i == 100) {
                    mBinding.webPb.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mBinding.webPb.setProgress(i);          //设置进度值
                    mBinding.webPb.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
            // Returning true tells the web view that the alert is handled here, so no default
            // dialog is shown. The result is confirmed so the page's script can continue.
            jsResult.confirm();
            return true;
        }
    };
    private void webSetting() {
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用网页缓存
        webSettings.setDefaultTextEncodingName("utf-8");
        // Local file and content URIs may be loaded, but scripts on file URLs get no cross-origin
        // access.
        webSettings.setAllowFileAccess(true);//设置权限
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //设置是否支持JS
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);
        //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        // A new bridge is built on each call and registered under "androidApp", the name page
        // scripts use to call back into this activity.
        navigationAppPage = new NavigationAppPage(this);
        navigationAppPage.setOnNavigationAppPageListener(this);
        mBinding.webView.addJavascriptInterface(navigationAppPage, "androidApp");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one; only with no history does the
        // default handling close the activity.
        if (mBinding.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        //先销毁页面，再销毁视图
        if (mBinding.webView != null) {
            // Loading an empty document first stops the current page before the view is torn down.
            // Removing the view from its parent before destroy keeps the layout from holding a
            // destroyed view.
            mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.webView.clearHistory();
            ((ViewGroup) mBinding.webView.getParent()).removeView(mBinding.webView);
            mBinding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClickPetSwitch(String circleId) {
        //h5响应点击切换宠物之后
    }

    @Override
    public void onClickPublishNote(String sourcePageString) {
        // Keeps the source page string the web page reports when a note publish is triggered.
        from = sourcePageString;
    }

    @Override
    public void onBackPage() {

    }

    @Override
    public void openLoginPage() {
        //h5触发了点击了登录
    }

    @Override
    public void openCustomerService() {
        //h5触发了点击了客服
    }

    @Override
    public void appAction(String appActionString, String uni) {
        //h5触发了访问app
    }

    @Override
    public void navigationBar(boolean isNavBarShow, String isTitleBarShow, String title) {
    }

    @Override
    public void onClickWxPay(String paramStr, String uni) {
        //h5要支付

    }

    @Override
    public void onClickAliPay(String paramStr, String uni) {
        //h5要支付
    }

    @Override
    public void netWorkError(int code) {
        //h5请求错误
    }

    @Override
    public void switchPageBackPressed(boolean isEnable) {

    }



    /**
     * The extra keys "url" and "title" must match the ones initData reads.
     */
    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent(context, StaticH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void setH5Result(String content, int requestCode) {
        // The request code from the page is passed through unchanged, so the permission result can
        // be matched to the page's request.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void openImageShare(String imageId) {
        //h5请求弹起分享图
    }

    @Override
    public void closeImageShare() {
        //关闭分享图
    }
}
