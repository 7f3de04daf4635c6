/*
 * Shows a point of interest as a card with three states: a collapsed bar, a half-expanded panel
 * and a full scrolling detail view whose header is either a static image or an embedded WebView.
 * bindData fills every state from a MapRandomPoiModel and resets the card to the half-expanded
 * panel. Touches on each state feed that state's GestureDetector, and vertical flings or taps move
 * between states through enter and exit animations. Button clicks are passed on to an
 * OnPoiMsgListener. The WebView loads a local house page that reports back through the "android"
 * JavaScript bridge, and loadBlockH5 waits for it before calling toShowMap. onViewDestroy tears
 * the WebView down and clears the field, so it has to be the last call on the card.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.adapter.PoiGuessLikeAdapter;
import com.dalsavel.metaverseimg.databinding.ItemPoiCardViewBinding;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pet.cnn.util.FeedLinearLayoutManager;
import com.pet.cnn.util.SystemUtils;
import com.recycler.baseholder.BaseQuickAdapter;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every button and as the JavaScript bridge object. Through
 * IViewController it holds the parent controller, which it uses to hide and show the host's bottom
 * UI as the half-expanded panel appears and disappears.
 */
public class PoiCardView extends FrameLayout implements View.OnClickListener, IViewController {

    private ItemPoiCardViewBinding mBinding;
    private GestureDetector mExpandedDetector;
    private GestureDetector mHalfExpandedDetector;
    private GestureDetector mCollapsedDetector;
    private PoiGuessLikeAdapter mPoiGuessLikeAdapter;
    /**
     * Set by bindData and read without null checks by the click handlers, loadShowAnim,
     * updateActionBarUi and the H5 runnables, so a model must be bound before the card is expanded
     * or clicked.
     */
    private MapRandomPoiModel mCurrentModel;
    /**
     * Empty list handed to the adapter at construction; bindData later passes the model's own list
     * to setNewData.
     */
    private List<MapPoiModel.ResultModel> mBestData = new ArrayList<>();
    private OnPoiMsgListener mPoiMsgListener;
    private EarthUnityViewController mParentController;
    /**
     * Minimum vertical travel in pixels between the fling's start and end points before it counts
     * as an up or down gesture.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    /**
     * With a threshold of zero, any non-zero vertical velocity passes the speed test.
     */
    private static final int FLING_MIN_VELOCITY = 0;
    /**
     * tan(30°), about 0.577. A fling counts as vertical only when |dy/dx| is above this, that is,
     * when it is steeper than 30 degrees from horizontal. For example, dx 40 and dy 100 give 2.5,
     * which is vertical.
     */
    private static final double GESTURE_TAN = Math.tan(Math.PI / 6);
    private WebView mWebView;
    /**
     * Local page loaded once in webSetting; it must define the toShowMap, fullScreen, smallScreen,
     * destroyMap and on_load_url_error functions called from here.
     */
    private final String mHousePath = "file:///android_asset/show_house.html";
    /**
     * Reset to false by loadBlockH5 and set to true by the first progress report after it, which
     * also starts the simulated progress animation; updateActionBarUi uses it to decide whether
     * the close bar may appear yet.
     */
    private boolean mIsStartLoad;
    /**
     * -1 before any header mode is chosen, 2 after fullScreen and 1 after smallScreen; the toggle
     * button reads 2 to pick small screen, and ivClose restores full screen only from 1.
     */
    private int mScreenStatus = -1;

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            MetaLogs.e("onPageFinished:" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MetaLogs.e("onPageStarted:" + url);
        }

        // Only http and https links stay inside the WebView; any other scheme is handed to the
        // system as an ACTION_VIEW intent and true is returned so the WebView does not load it
        // itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } catch (Exception e) {
                // If no activity can open the link, startActivity throws; the page is then told
                // through on_load_url_error, with the URL escaped so it cannot end the quoted
                // JavaScript literal early.
                mWebView.loadUrl("javascript:window.on_load_url_error('" + escapeJs(url) + "')");
                return true;
            }
        }

        /**
         * <6.0 中
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            MetaLogs.e("onReceivedError:" + description + "--failingUrl:" + failingUrl);
            // On M and later the request-based overload below swaps in the error page, so here the
            // error is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mWebView.loadUrl("file:///android_asset/web/error.html");
        }

        /**
         *  >6.0 中
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            MetaLogs.e("onReceivedError:" + error.toString());
            // Only a main-frame failure replaces the page; failed sub-resources such as images or
            // scripts are just logged.
            if (request.isForMainFrame()) {
                mWebView.loadUrl("file:///android_asset/web/error.html");
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                MetaLogs.debug("onProgressChanged", newProgress);
                mBinding.pbPercent.setProgress(newProgress);
                // Reaching 100 hides the loading overlay, which also lets the expanded scroll view
                // take gestures again, because its touch listener ignores events while flProgress
                // is visible.
                if (newProgress == 100) {
                    mBinding.flProgress.setVisibility(View.GONE);
                    if (mWebView != null) {
                        mWebView.getVisibility();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Returning true tells the WebView the request is handled; no chooser is opened and the
        // callback is not invoked here.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    };

    public PoiCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr and defStyleRes down the chain to the four-argument
        // FrameLayout constructor.
        this(context, attrs, -1);
    }

    public PoiCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public PoiCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates the layout attached to this view. initView has to run before initListener,
        // because the listeners use mWebView and the detectors that initView sets up.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_poi_card_view, this, true);
        initView();
        initListener();
    }

    // 转义后再拼入 javascript 字符串字面量
    private static String escapeJs(String value) {
        StringBuilder builder = new StringBuilder();
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c < 0x20 || c == '\u2028' || c == '\u2029') {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private void initView() {
        // The detectors must exist before any touch arrives, since the touch listeners call them
        // without checks.
        bindGestureListener();
        mWebView = findViewById(R.id.ivCardTopWebView);
        mBinding.ivPoiVideo.setOnClickListener(this);
        mBinding.ivPoiRoaming.setOnClickListener(this);
        initWebViewSetting();
        mBinding.ivHouseFullScreen.setOnClickListener(this);
        FeedLinearLayoutManager layout = new FeedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        View view_status = findViewById(R.id.viewStatus);
        // The cast requires viewStatus to sit inside a RelativeLayout; its height is set to the
        // status bar height so the content starts below the bar.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view_status.getLayoutParams();
        layoutParams1.height = SystemUtils.getStatusBarHeight(getContext());
        view_status.setLayoutParams(layoutParams1);
        mBinding.rvGuessLike.setLayoutManager(layout);
        mPoiGuessLikeAdapter = new PoiGuessLikeAdapter(mBestData);
        mBinding.rvGuessLike.setAdapter(mPoiGuessLikeAdapter);
        mBinding.ivCollapsed.setOnClickListener(this);
        mBinding.ivCloseHalfExpanded.setOnClickListener(this);
        mBinding.ivHalfExpanded.setOnClickListener(this);
        mBinding.ivPoiRoamingHalfExpanded.setOnClickListener(this);
        mBinding.ivPoiVideoHalfExpanded.setOnClickListener(this);
        mBinding.ivPoiH5.setOnClickListener(this);
        mBinding.ivPoiH5HalfExpanded.setOnClickListener(this);
    }

    private void initWebViewSetting() {
        webSetting();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        mBinding.ivClose.setOnClickListener(this);
        // The view is made clickable so that it consumes ACTION_DOWN itself, because
        // MyGestureListener.onDown returns false. Without that, the later move and up events would
        // not reach this listener, and the detector would never see a fling.
        mBinding.nsvExpanded.setClickable(true);
        mBinding.nsvExpanded.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the loading overlay is showing, the expanded view ignores gestures, so a
                // downward fling cannot close it mid-load.
                if (mBinding.flProgress.getVisibility() == VISIBLE) {
                    return false;
                }
                return mExpandedDetector.onTouchEvent(event);
            }
        });
        mBinding.rlHalfExpanded.setClickable(true);
        mBinding.rlHalfExpanded.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mHalfExpandedDetector.onTouchEvent(event);
            }
        });
        mBinding.flProgress.setClickable(true);
        mBinding.llCollapsed.setClickable(true);
        mBinding.llCollapsed.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mCollapsedDetector.onTouchEvent(event);
            }
        });
        mBinding.ivPoiRoaming.setOnClickListener(this);
        mWebView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // At the top of the scroll view the WebView keeps its drags, for example to pan
                // the page's map. Once the content has scrolled, the parent may intercept so the
                // scroll view keeps scrolling. Returning false leaves normal WebView handling in
                // place.
                if (mBinding.nsvExpanded.canScrollVertically(-1)) {
                    //允许父View拦截
                    mWebView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //禁止父View拦截
                    mWebView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        mBinding.flProgress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps ancestors from intercepting touches on the overlay while the house page
                // loads.
                mBinding.flProgress.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Plays the exit animation and sets the target to GONE only when it ends. Hiding the
     * half-expanded panel also gives the bottom UI and its margin back to the parent controller.
     */
    private void loadHideAnim(final View target) {
        if (target == mBinding.rlHalfExpanded) {
            if (mParentController != null) {
                mParentController.showBottomUi();
                mParentController.setBottomActionContainerMargin(true);
            }
        }
        Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit_anim);
        target.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                target.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the parent's bottom UI when the half panel appears. Opening the expanded view while
     * the overlay is still visible means the house has not been shown yet, so it starts
     * loadBlockH5, which needs mCurrentModel. The target becomes VISIBLE when the animation ends.
     */
    private void loadShowAnim(final View target) {
        if (target == mBinding.rlHalfExpanded) {
            if (mParentController != null) {
                mParentController.hideBottomUi();
            }
        }
        if (target == mBinding.nsvExpanded) {
            if (mBinding.flProgress.getVisibility() == View.VISIBLE) {
                loadBlockH5(mCurrentModel.result.blockId);
            }
        }
        final Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter_anim);
        target.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * With no blockId the close bar shows at once. With a blockId it shows only if the page has
     * already reported progress; otherwise onLoadProgressChanged shows it once loading completes.
     */
    private void updateActionBarUi() {
        if (MetaStringUtils.isEmpty(mCurrentModel.result.blockId)) {
            mBinding.llCloseContainer.setVisibility(VISIBLE);
        } else {
            if (mIsStartLoad) {
                mBinding.llCloseContainer.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Builds one detector per card state. In each one, the fling up, fling down and tap hooks
     * decide which state the card moves to next.
     */
    private void bindGestureListener() {
        mExpandedDetector = new GestureDetector(getContext(), new MyGestureListener() {

            @Override
            boolean onMySingleTapUp() {
                return false;
            }

            @Override
            boolean onScrollDown() {
                // Closes only when the scroll view is already at its top, so an ordinary upward
                // scroll back to the start does not dismiss it.
                if (!mBinding.nsvExpanded.canScrollVertically(-1)) {
                    mBinding.llCloseContainer.setVisibility(GONE);
                    loadHideAnim(mBinding.nsvExpanded);
                }
                return false;
            }

            @Override
            boolean onScrollUp() {
                return false;
            }

        });
        mHalfExpandedDetector = new GestureDetector(getContext(), new MyGestureListener() {
            @Override
            boolean onScrollUp() {
                // The expanded view is made INVISIBLE and its show animation is posted, so it has
                // been laid out before animating. Half a second later the close bar is
                // re-evaluated.
                mBinding.nsvExpanded.setVisibility(View.INVISIBLE);
                mBinding.nsvExpanded.post(new Runnable() {
                    @Override
                    public void run() {
                        loadShowAnim(mBinding.nsvExpanded);
                    }
                });
                mBinding.llCloseContainer.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                updateActionBarUi();
                            }
                        },
                        500);
                return false;
            }

            @Override
            boolean onScrollDown() {
                // A downward fling hides the half panel, leaving the collapsed bar; the hide also
                // returns the bottom UI to the parent.
                loadHideAnim(mBinding.rlHalfExpanded);
                return true;
            }

            @Override
            boolean onMySingleTapUp() {
                mBinding.nsvExpanded.setVisibility(View.INVISIBLE);
                mBinding.nsvExpanded.post(new Runnable() {
                    @Override
                    public void run() {
                        loadShowAnim(mBinding.nsvExpanded);
                    }
                });
                mBinding.llCloseContainer.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                updateActionBarUi();
                            }
                        },
                        500);
                return false;
            }
        });
        mCollapsedDetector = new GestureDetector(getContext(), new MyGestureListener() {

            @Override
            boolean onMySingleTapUp() {
                // A tap or an upward fling on the collapsed bar brings the half panel back;
                // downward flings are consumed with no effect.
                loadShowAnim(mBinding.rlHalfExpanded);
                return false;
            }

            @Override
            boolean onScrollDown() {
                return true;
            }

            @Override
            boolean onScrollUp() {
                loadShowAnim(mBinding.rlHalfExpanded);
                return true;
            }

        });
    }

    public void bindData(final MapRandomPoiModel model) {
        // Every bind resets the card to the half-expanded panel with the detail view hidden.
        mCurrentModel = model;
        mBinding.nsvExpanded.setVisibility(GONE);
        mBinding.rlHalfExpanded.setVisibility(VISIBLE);
        mBinding.llRoamingContainer.setVisibility(VISIBLE);
        // Without a blockId the header is a static image and the WebView and overlay are hidden.
        // With one, the WebView starts in full-screen layout and the overlay is sized to cover it.
        // fullScreen(false) skips the page call because no block has been shown yet; the house
        // itself loads only when the detail view opens.
        if (MetaStringUtils.isEmpty(model.result.blockId)) {
            mBinding.rlTopIvBgContainer.setVisibility(VISIBLE);
            mWebView.setVisibility(GONE);
            mBinding.flProgress.setVisibility(GONE);
            mBinding.tvPoiHouseName.setText("");
        } else {
            mBinding.rlTopIvBgContainer.setVisibility(GONE);
            mWebView.setVisibility(VISIBLE);
            mBinding.flProgress.setVisibility(VISIBLE);
            mBinding.tvPoiHouseName.setText(model.result.name);
            fullScreen(false);
            fullScreenProgressBar();
        }
        mBinding.tvCollapsedPoiName.setText(MetaStringUtils.getStringIfEmpty(model.result.name));
        mBinding.tvHalfExpandedPoiName.setText(MetaStringUtils.getStringIfEmpty(model.result.name));
        // An empty thumbnail falls back to the bundled default image; otherwise the remote image
        // is loaded through MetaL.getMediaBaseUrl. The half panel copy gets its top corners
        // rounded with radius 20.
        if (MetaStringUtils.isEmpty(model.result.thumbnail)) {
            Glide.with(getContext()).load(R.mipmap.default_poi_card_bg)
                    .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP)))
                    .into(mBinding.ivBgHalfExpanded);
            Glide.with(getContext()).load(R.mipmap.default_poi_card_bg).into(mBinding.ivCardTop);
        } else {
            Glide.with(getContext()).load(MetaL.getMediaBaseUrl(model.result.thumbnail))
                    .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP)))
                    .placeholder(R.drawable.bg_r20_c202126)
                    .error(R.drawable.bg_r20_c202126)
                    .into(mBinding.ivBgHalfExpanded);
            Glide.with(getContext()).load(MetaL.getMediaBaseUrl(model.result.thumbnail))
                    .placeholder(R.color.color_202126)
                    .error(R.color.color_202126)
                    .into(mBinding.ivCardTop);
        }
        mBinding.tvPoiName.setText(MetaStringUtils.getStringIfEmpty(model.result.name));
        mBinding.tvPoiDesc.setText(MetaStringUtils.getStringIfEmpty(model.result.content));
        // The "guess you like" title and list are hidden together when the adapter ends up with no
        // items.
        mPoiGuessLikeAdapter.setNewData(model.result.list);
        if (mPoiGuessLikeAdapter.getData().isEmpty()) {
            mBinding.tvPoiGuessLike.setVisibility(View.GONE);
            mBinding.rvGuessLike.setVisibility(View.GONE);
        } else {
            mBinding.tvPoiGuessLike.setVisibility(View.VISIBLE);
            mBinding.rvGuessLike.setVisibility(View.VISIBLE);
        }
        // Re-registered on each bind; the tapped item is read from the adapter's current data by
        // position and passed to the listener.
        mPoiGuessLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                MapPoiModel.ResultModel poi = (MapPoiModel.ResultModel) adapter.getData().get(pos);
                if (mPoiMsgListener != null) {
                    mPoiMsgListener.onLikeItemSelected(poi);
                }
            }
        });
        // Each optional action (H5 page, video, roaming scene) has one button per panel, and both
        // are shown only when the matching field is non-empty.
        if (!MetaStringUtils.isEmpty(model.result.h5Url)) {
            mBinding.ivPoiH5.setVisibility(View.VISIBLE);
            mBinding.ivPoiH5HalfExpanded.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivPoiH5.setVisibility(View.GONE);
            mBinding.ivPoiH5HalfExpanded.setVisibility(View.GONE);
        }
        if (!MetaStringUtils.isEmpty(model.result.video)) {
            mBinding.ivPoiVideo.setVisibility(View.VISIBLE);
            mBinding.ivPoiVideoHalfExpanded.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivPoiVideo.setVisibility(View.GONE);
            mBinding.ivPoiVideoHalfExpanded.setVisibility(View.GONE);
        }
        if (!MetaStringUtils.isEmpty(model.result.scene)) {
            mBinding.ivPoiRoaming.setVisibility(View.VISIBLE);
            mBinding.ivPoiRoamingHalfExpanded.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivPoiRoaming.setVisibility(View.GONE);
            mBinding.ivPoiRoamingHalfExpanded.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing the whole card is left to the listener; the view itself does not hide here.
            case R.id.ivCloseHalfExpanded:
                if (mPoiMsgListener != null) {
                    mPoiMsgListener.onCardClose();
                }
                break;
            // Hides the detail view. If the WebView header is in small-screen mode with the
            // roaming bar visible, it scrolls back to the top and returns to full screen, so the
            // next expand starts full screen again.
            case R.id.ivClose:
                mBinding.llCloseContainer.setVisibility(GONE);
                loadHideAnim(mBinding.nsvExpanded);
                //收起时恢复全屏
                if (mWebView.getVisibility() == View.VISIBLE && mBinding.llRoamingContainer.getVisibility() == View.VISIBLE && mScreenStatus == 1) {
                    mBinding.nsvExpanded.fullScroll(ScrollView.FOCUS_UP);
                    fullScreen(true);
                }
                break;
            case R.id.ivCollapsed:
                loadShowAnim(mBinding.rlHalfExpanded);
                break;
            case R.id.ivHalfExpanded:
                loadHideAnim(mBinding.rlHalfExpanded);
                break;
            case R.id.ivPoiRoaming:
            case R.id.ivPoiRoamingHalfExpanded:
                if (mPoiMsgListener != null) {
                    mPoiMsgListener.onRoamingCallback(mCurrentModel);
                }
                break;
            case R.id.ivPoiVideo:
            case R.id.ivPoiVideoHalfExpanded:
                // The field is checked again even though the button is hidden when it is empty, so
                // the listener never gets a model without a video.
                if (!MetaStringUtils.isEmpty(mCurrentModel.result.video)) {
                    if (mPoiMsgListener != null) {
                        mPoiMsgListener.onVideoCallback(mCurrentModel);
                    }
                }
                break;
            case R.id.ivHouseFullScreen:
                // Toggles the header: from full screen (2) it shrinks; from small screen or the
                // initial state it scrolls to the top and goes full screen.
                if (mScreenStatus == 2) {
                    smallScreen();
                } else {
                    mBinding.nsvExpanded.fullScroll(ScrollView.FOCUS_UP);
                    fullScreen(true);
                }
                break;
            case R.id.ivPoiH5:
            case R.id.ivPoiH5HalfExpanded:
                if (!MetaStringUtils.isEmpty(mCurrentModel.result.h5Url)) {
                    if (mPoiMsgListener != null) {
                        mPoiMsgListener.onH5Url(mCurrentModel);
                    }
                }
                break;
        }
    }

    /**
     * Sets status 2, hides the shadow and roaming bar, and makes the WebView as tall as the screen
     * plus dp2px(40). If getScreenHeight returns 2000 and dp2px(40) returns 120, the height is
     * 2120. isF chooses whether the page's fullScreen() is also called.
     */
    private void fullScreen(boolean isF) {
        mScreenStatus = 2;
        mBinding.ivCardTopShadow.setVisibility(View.GONE);
        mBinding.llRoamingContainer.setVisibility(View.GONE);
        mBinding.ivHouseFullScreen.setImageResource(R.mipmap.icon_house_small_screen);
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        int topH = DisplayUtil.dp2px(375);
        mLayoutParams.height = DisplayUtil.getScreenHeight(getContext()) + DisplayUtil.dp2px(40);
        mWebView.setLayoutParams(mLayoutParams);
        if (isF) {
            mWebView.loadUrl("javascript:fullScreen()");
        }
    }

    /**
     * Gives the loading overlay the same height as the full-screen WebView so that it covers it
     * completely.
     */
    private void fullScreenProgressBar() {
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mBinding.flProgress.getLayoutParams();
        int topH = DisplayUtil.dp2px(375);
        mLayoutParams.height = DisplayUtil.getScreenHeight(getContext()) + DisplayUtil.dp2px(40);
        mBinding.flProgress.setLayoutParams(mLayoutParams);
    }

    /**
     * Sets status 1, restores the shadow and roaming bar, sets the WebView height to dp2px(375)
     * and tells the page through smallScreen().
     */
    private void smallScreen() {
        mScreenStatus = 1;
        mBinding.ivCardTopShadow.setVisibility(View.VISIBLE);
        mBinding.ivHouseFullScreen.setImageResource(R.mipmap.icon_house_full_screen);
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        int scrollH = DisplayUtil.getScreenHeight(getContext()) + DisplayUtil.dp2px(40);
        mLayoutParams.height = DisplayUtil.dp2px(375);
        mWebView.setLayoutParams(mLayoutParams);
        mBinding.llRoamingContainer.setVisibility(View.VISIBLE);
        mWebView.loadUrl("javascript:smallScreen()");
    }

    /**
     * Attaches the two clients, enables DOM storage and JavaScript, and loads the local house
     * page. File access is on so the asset page can load, while file URLs are barred from other
     * files and origins.
     */
    private void webSetting() {
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setAllowFileAccess(true);   // 允许访问文件
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setUseWideViewPort(true); // 支持viewport
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webSetting.setJavaScriptEnabled(true);
        // Exposes this view to the page as window.android. Only the @JavascriptInterface methods
        // below are callable, and UI work from them is posted to mWebView so that it runs on the
        // UI thread.
        mWebView.addJavascriptInterface(this, "android");
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        mWebView.loadUrl(mHousePath);
    }


    @JavascriptInterface
    public void onLoadFailedCallback() {
        MetaLogs.debug("----------------");
    }

    /**
     * Set once by the page through onWebLoad and never reset; loadBlockH5 keeps polling until it
     * is true.
     */
    private boolean mIsWebLoaded;

    @JavascriptInterface
    public void onWebLoad() {
        mIsWebLoaded = true;
        MetaLogs.debug("--------/////--------");
    }

    @JavascriptInterface
    public void onLoadProgressChanged(float progress) {
        MetaLogs.debug("----------------" + progress + "--" + mIsStartLoad);
        if (progress >= 1.0f) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.ivHouseFullScreen.setVisibility(View.VISIBLE);
                    mBinding.pbPercent.setProgress(100);
                    mBinding.flProgress.setVisibility(View.GONE);
                    if (mBinding.nsvExpanded.getVisibility() == VISIBLE) {
                        mBinding.llCloseContainer.setVisibility(VISIBLE);
                    }
                }
            });
        }
        if (!mIsStartLoad) {
            mIsStartLoad = true;
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress();
                    }
                });
            }
        }
    }

    private void showProgress() {
        // Animates the bar from 0 to 95 over 1200 ms with ease-in-out. It stops short of 100, so
        // the page's own completion report is what finishes the bar.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 95);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mBinding.ivCardTopWebView == null) {
                    return;
                }
                mBinding.pbPercent.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                if (mBinding.pbPercent.getProgress() == 100) {
                    mBinding.flProgress.setVisibility(View.GONE);
                    if (mBinding.nsvExpanded.getVisibility() == VISIBLE) {
                        mBinding.llCloseContainer.setVisibility(VISIBLE);
                    }
                }
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(1200);
        valueAnimator.start();
    }

    /**
     * Clears mIsStartLoad so the next progress report restarts the animation. If the page is
     * ready, the house is shown on the next loop. Otherwise it re-checks every 150 ms through
     * mRetryR until onWebLoad arrives or onViewDestroy removes the callback. blockId is only
     * logged; the runnables read mCurrentModel.
     */
    public void loadBlockH5(String blockId) {
        mIsStartLoad = false;
        MetaLogs.e("----" + blockId + "mWebView:" + mWebView);
        if (mIsWebLoaded) {
            mWebView.post(mLoadH5R);
        } else {
            mWebView.postDelayed(mRetryR, 150);
        }
    }

    private final Runnable mLoadH5R = new Runnable() {
        @Override
        public void run() {
            if (mWebView != null) {
                mBinding.llCloseContainer.setVisibility(VISIBLE);
                // Builds javascript:toShowMap('id','lat','lng') with every argument escaped. For
                // blockId b1, latitude 30.5 and longitude 120.1 this gives
                // toShowMap('b1','30.5','120.1'). The value returned by the page is only logged.
                String houseUrl = "javascript:toShowMap('" + escapeJs(mCurrentModel.result.blockId) + "','"
                        + escapeJs(String.valueOf(mCurrentModel.result.latitude)) + "','"
                        + escapeJs(String.valueOf(mCurrentModel.result.longitude)) + "')";
                mWebView.evaluateJavascript(houseUrl, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        MetaLogs.debug(value);
                    }
                });
            }
        }
    };
    private final Runnable mRetryR = new Runnable() {
        @Override
        public void run() {
            // Re-enters loadBlockH5, which either runs mLoadH5R or schedules this runnable again.
            loadBlockH5(mCurrentModel.result.blockId);
        }
    };

    /**
     * Holds a single listener that is replaced on each call; null is accepted because every call
     * site checks it.
     */
    public void setOnPoiMsgListener(OnPoiMsgListener poiMsgListener) {
        mPoiMsgListener = poiMsgListener;
    }

    /**
     * Reduces GestureDetector callbacks to three hooks: a tap, a vertical fling up and a vertical
     * fling down. The boolean each hook returns is passed back as the detector's result.
     */
    public abstract class MyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return onMySingleTapUp();
        }

        abstract boolean onMySingleTapUp();

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null)
                return false;
            // The values are start minus end, so a positive distanceY means the finger moved up
            // the screen.
            float distanceY = e1.getY() - e2.getY();
            float distanceX = e1.getX() - e2.getX();
            // Avoids dividing by zero; a purely vertical fling then gets a huge ratio and counts
            // as vertical.
            if (distanceX == 0)
                distanceX = 0.00001f;
            float tan = Math.abs(distanceY / distanceX);
            // For example, start (100,500) and end (110,400) give distanceY 100 > 50 and a ratio
            // of 10 > 0.577, so onScrollUp runs. A flatter move with dx 300 and dy 100 has a ratio
            // of about 0.33 and is only logged.
            if (distanceY > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY) {//上滑
                if (tan > GESTURE_TAN) {
                    //是竖直方向的上滑
                    return onScrollUp();
                } else {
                    //不可靠的手势
                    if (distanceX > 0) {
                        MetaLogs.debug("向左手势");
                    } else {
                        MetaLogs.debug("向右手势");
                    }
                }
            } else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                if (tan > GESTURE_TAN) {
                    //是竖直方向的下滑
                    return onScrollDown();
                } else {
                    //不可靠的手势
                    if (distanceX > 0) {
                        MetaLogs.debug("向左手势");
                    } else {
                        MetaLogs.debug("向右手势");
                    }
                }
            }
            MetaLogs.debug("onFling：" + distanceX + "--" + distanceY);
            MetaLogs.debug("onFling：" + GESTURE_TAN);
            return false;
        }

        abstract boolean onScrollUp();

        abstract boolean onScrollDown();
    }

    /**
     * Host callbacks. Video and H5 fire only when their field is non-empty, while roaming fires on
     * every click of its buttons.
     */
    public interface OnPoiMsgListener {
        void onVideoCallback(MapRandomPoiModel model);

        void onRoamingCallback(MapRandomPoiModel model);

        void onLikeItemSelected(MapPoiModel.ResultModel model);

        void onCardClose();

        void onH5Url(MapRandomPoiModel model);
    }

    /**
     * Order matters: the parent is released and the binding unbound, then the page is asked to
     * destroy its map before the WebView is destroyed. The pending load and retry runnables are
     * removed so the polling loop stops, and the field is nulled last.
     */
    public void onViewDestroy() {
        detachParentController();
        mBinding.unbind();
        mWebView.loadUrl("javascript:destroyMap()");
        mWebView.removeCallbacks(mLoadH5R);
        mWebView.removeCallbacks(mRetryR);
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void attachParentController(EarthUnityViewController parent) {
        mParentController = parent;
    }

    @Override
    public void detachParentController() {
        mParentController = null;
    }
}
