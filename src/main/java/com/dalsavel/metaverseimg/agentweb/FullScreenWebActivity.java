/*
 * Shows a web page full screen. onCreate reads the orientation, title and url from the intent,
 * adds a web view to the layout's container, configures it, and loads the url. Links with other
 * schemes go to the system as ACTION_VIEW, a main-frame error swaps in a local error page, and the
 * progress bar tracks loading. The static HAS_OPEN_PAGE flag, set by startWebActivity and cleared
 * in onDestroy, stops a second page from being started while one is open.
 */
package com.dalsavel.metaverseimg.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.databinding.ActivityWebFullScreenBinding;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Full-screen H5 page of a home item: the url in "intent_url_key", the title in
 * "intent_url_title", landscape when "intent_url_screenOrientation" is true.
 */
public class FullScreenWebActivity extends BaseActivity<ActivityWebFullScreenBinding, BasePresenter> {
    /**
     * Shared by all instances; it is true from startWebActivity until onDestroy.
     */
    public static boolean HAS_OPEN_PAGE = false;

    /**
     * Opens the page unless one is already open.
     */
    public static void startWebActivity(Activity baseActivity, Intent intent) {
        if (!HAS_OPEN_PAGE) {
            HAS_OPEN_PAGE = true;
            baseActivity.startActivity(intent);
        }
    }

    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The orientation is set before the web view is built; a missing extra means portrait.
        setRequestedOrientation(intent.getBooleanExtra("intent_url_screenOrientation", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.tvTitle.setText(MetaStringUtils.getStringIfEmpty(intent.getStringExtra(AgentWebActivity.web_intent_title)));

        // Built in code with this activity and added to the container; onDestroy destroys it.
        mWebView = new WebView(this);
        mBinding.webViewContainer.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode fits pages written for wider screens to the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links stay in the web view under the default handling. Any other
                // scheme, such as tel:, goes to the system.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                // When no app can handle the link, startActivity throws and the error is only
                // printed. True is still returned, so the web view does not try to load the link
                // itself.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures replace the page; a failing image or script inside it
                // is ignored.
                if (request.isForMainFrame()) {
                    // mWebView is the view that reported the error, so the error page loads in its
                    // place.
                    mWebView.loadUrl("file:///android_asset/web/error.html");
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                mBinding.webPb.setProgress(progress);
                // At 100 the bar is hidden; any lower value, such as at the start of a new
                // navigation, shows it again.
                mBinding.webPb.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(intent.getStringExtra(AgentWebActivity.web_intent_key));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so startWebActivity can open a page again.
        HAS_OPEN_PAGE = false;
        // Null only if onCreate ended before the web view was built.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_web_full_screen;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void netWorkError(int tag) {

    }
}
