/*
 * A full-screen vertical video pager. It is launched with a video model serialized as JSON, parses
 * it into a one-item list shown by a ViewPager2, and plays the selected page by moving one shared
 * VideoView into that page's holder. Page-change callbacks start playback, pause or resume
 * preloading around the current position, and turn SmartRefresh over-scroll on at the ends of the
 * list. Presenter results come back through the TikTok2VideoView callbacks. A static flag allows
 * only one open instance, and a weakly referencing handler runs delayed actions such as closing
 * the page.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsavel.doikki.videoplayer.player.VideoView;
import com.dalsavel.doikki.videoplayer.tiktok.widget.component.TikTokView;
import com.dalsavel.doikki.videoplayer.tiktok.widget.controller.TikTokController;
import com.dalsavel.doikki.videoplayer.util.CutoutUtil;
import com.dalsavel.doikki.videoplayer.util.L;
import com.dalsavel.doikki.videoplayer.util.PlayerUtils;
import com.dalsavel.doikki.videoplayer.util.Utils;
import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.databinding.ActivityVideoViewBinding;
import com.dalsavel.metaverseimg.http.BaseCommonData;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.livedata.LiveDataManager;
import com.dalsavel.metaverseimg.utils.livedata.PullBlackData;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.SystemUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTok2Activity extends BaseActivity<ActivityVideoViewBinding, TikTok2Presenter> implements TikTok2VideoView, View.OnClickListener {

    private static final String TAG = "TikTokActivity";

    private List<VideoModel> mVideoList = new ArrayList<>();
    private ViewPager2 mViewPager;
    private Tiktok3Adapter mTiktok2Adapter;
    private int mCurPos;
    private PreloadManager mPreloadManager;
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * Null until setVideoViewSizeSetting first runs; mCutoutHeight stays null when the display has
     * no usable cutout.
     */
    private Boolean mHasCutout;
    private Integer mCutoutHeight;

    private VideoModel mResultBean;
    private static final String KEY_INDEX = "index";
    private TikTokView mTikTokControllerView;


    private static final int VIDEO_WIDTH = 1080;
    private static final int VIDEO_HEIGHT = 1920;

    /**
     * Set before launching in startWithViewModel and cleared only in finish, so it spans the whole
     * life of one open page.
     */
    public static boolean HAS_OPEN_VIDEO_PAGE = false;

    /**
     * False means earlier items may still exist, which lets onPageSelected queue message 2 when
     * page 0 is reached.
     */
    private boolean isPrevNoMoreData;
    private int nextPageSize = 10;
    private int prevPageSize = 5;
    private boolean isNextNoMoreData = false;
    private int nextStartPosition = 3;

    /**
     * A second call while the page is opening or open does nothing because the flag is already
     * set. The model travels as a string under "videoModel", with request code 300 and a
     * scene-transition bundle so the Fade transitions set in onCreate apply.
     */
    public static void startWithViewModel(Activity activity, String videoModel) {
        if (!HAS_OPEN_VIDEO_PAGE) {
            HAS_OPEN_VIDEO_PAGE = true;
            Intent intent = new Intent(activity, TikTok2Activity.class);
            intent.putExtra("videoModel", videoModel);
            activity.startActivityForResult(intent, 300, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        }

    }

    private CleanHandler mHandler;
    private RecyclerView mViewPagerImpl;

    private String startId;
    private String videoModelString;
    private int progress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemUtils.printMemoryInfo();
        // Window features must be requested before any content is added, so these calls come ahead
        // of super.onCreate.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());
        super.onCreate(savedInstanceState);
        // The handler exists before initMyView and initData so that anything they trigger can
        // queue delayed messages.
        mHandler = new CleanHandler(new WeakReference<>(this));
        setStatusBarTransparent();
        initMyView();
        initData();
    }

    /**
     * Runs on the main thread for any posted object. The VideoLikeAnim marker plays the like
     * animation, and a LoginModel queues message 5, which the handler shows as a login toast 500
     * ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event.equals(MetaL.VideoLikeAnim)) {
            mBinding.videoLikeAnim.playAnimation();
        } else if (event instanceof LoginModel) {
            mHandler.sendEmptyMessageDelayed(5, 500);
        }
    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            // The insets are rebuilt with a top of zero, keeping left, right and bottom, so
            // content is not pushed below the transparent status bar. requestApplyInsets makes the
            // new listener take effect at once.
            decor.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
                    defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decor);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

    protected void initMyView() {
        // The pager and adapter have to exist before initData adds the first item and notifies the
        // adapter.
        initViewPager();
        initVideoView();
        // The instance is obtained with the application context, so the preload manager does not
        // hold this activity.
        mPreloadManager = PreloadManager.getInstance(this.getApplicationContext());
        mBinding.videoTikTokHintOut.setOnClickListener(this);
        mBinding.videoLikeHintOut.setOnClickListener(this);
        MetaL.isScrollShow = false;
    }

    private void initData() {
        startId = getIntent().getStringExtra("id");
        videoModelString = getIntent().getStringExtra("videoModel");
        progress = getIntent().getIntExtra("progress", 0);
        LiveDataManager.observerBlackLiveData(this, new LiveDataManager.PetLiveDataChangeListener<PullBlackData>() {
            @Override
            public void onChanged(PullBlackData pullBlackData) {
            }
        });

        // The list is seeded only when it is still empty, the position is 0 and a model string was
        // passed, so a second call cannot add the item twice.
        if (mVideoList.size() == 0 && mCurPos == 0 && !TextUtils.isEmpty(videoModelString)) {
            VideoModel article = JSON.parseObject(videoModelString, VideoModel.class);
            MetaLogs.debug(videoModelString);
            // Any size in the JSON is replaced by 1080x1920, so setVideoViewSizeSetting always
            // sees an aspect of 0.5625 for this item.
            article.videoHeight = VIDEO_HEIGHT;
            article.videoWidth = VIDEO_WIDTH;
            mVideoList.add(article);
            mTiktok2Adapter.notifyDataSetChanged();

            // Reports a view of this video. The response reaches getDetailContent in this
            // activity.
            mPresenter.getDetailContent(article.videoId);
        }

    }



    private void initVideoView() {
        // A single VideoView is shared by every page. startPlay detaches it and reattaches it to
        // whichever page is playing.
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);

        // The controller is attached once. Each page's TikTokView is added to it as a component in
        // startPlay.
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = (ViewPager2) this.findViewById(R.id.vvp);
        // Keeps up to four pages bound on each side, so startPlay can usually find a bound holder
        // for neighbouring positions.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok3Adapter(mVideoList, this, mPresenter);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // mCurItem is the page at the moment a drag began. mIsReverseScroll tells the preload
            // manager whether the user is moving toward lower positions.
            private int mCurItem;
            private boolean mIsReverseScroll;


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While the reported position still equals the starting page, the direction keeps
                // its last value. Dragging back from page 3 reports position 2, and 2 < 3 sets
                // reverse to true.
                if (position == mCurItem)
                    return;
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                MetaLogs.debug("onPageSelected", position);
                super.onPageSelected(position);
                // Reselecting the current page is ignored, except for page 0. mCurPos starts at 0,
                // so without this exception the first selection of page 0 would never start
                // playback.
                if (position == mCurPos && position != 0) return;
                startPlay(position);
                if (!isNextNoMoreData && mVideoList.size() > 1) {
                    mVideoList.size();
                }
                // Message 2 is queued only at page 0, when at least two items exist and earlier
                // data is not known to be exhausted.
                if (!isPrevNoMoreData && mVideoList.size() > 1 && position == 0)
                    mHandler.sendEmptyMessageDelayed(2, 500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mBinding.vvp.getCurrentItem();
                }
                // Preloading pauses during any drag or settle and resumes around mCurPos once the
                // pager is idle.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
                // Once idle, over-scroll is enabled only when the first or last item is visible.
                // With 5 items, resting on index 4 enables it, while resting on index 2 disables
                // it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) mViewPagerImpl.getLayoutManager();
                    int firstItem = manager.findFirstVisibleItemPosition();
                    int lastItem = manager.findLastVisibleItemPosition();
                    if (firstItem == 0 || lastItem == mVideoList.size() - 1) {
                        mBinding.smartRefresh.setEnableOverScrollBounce(true);
                        mBinding.smartRefresh.setEnableOverScrollDrag(true);
                    } else {
                        mBinding.smartRefresh.setEnableOverScrollBounce(false);
                        mBinding.smartRefresh.setEnableOverScrollDrag(false);
                    }
                }
            }
        });
        // ViewPager2's first child is its internal RecyclerView. It is needed for holder lookup
        // and layout-manager queries, and it is set before any callback can fire.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        Tiktok3Adapter.ViewHolder holder = (Tiktok3Adapter.ViewHolder) mViewPagerImpl.findViewHolderForAdapterPosition(position);
        // Release and detach happen first. On an empty URL the method returns with nothing
        // playing, but mResultBean already points to the new item and mCurPos is left unchanged.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        mResultBean = mVideoList.get(position);

        MetaLogs.debug("------>" + mResultBean.videoUrl + "<------");

        if (MetaStringUtils.isEmpty(mResultBean.videoUrl)) {
            return;
        }
        setVideoViewSizeSetting(mResultBean);

        // The URL actually played is the one the preload manager returns for the source URL, not
        // the source URL itself.
        String playUrl = mPreloadManager.getPlayUrl(mResultBean.videoUrl);
        L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        mTikTokControllerView = holder.mTikTokView;
        mController.addControlComponent(mTikTokControllerView, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // The VideoView is inserted at index 0 with match_parent in both directions (-1, -1), so
        // it sits beneath the page's other children.
        holder.mPlayerContainer.addView(mVideoView, 0, layoutParams);
        mVideoView.setVideoSize(mTiktok2Adapter.getWh());
        mVideoView.start();
        // mCurPos is updated only after playback starts. onPageSelected and the preload calls rely
        // on it as the playing position.
        mCurPos = position;

        if (mTikTokControllerView != null) {
            mTikTokControllerView.setProgress(1, 1);
        }

    }


    /**
     * Both cutout fields are null only on the first call, so the cutout check runs once per
     * activity.
     */
    private void setVideoViewSizeSetting(VideoModel article) {
        if (mHasCutout == null && mCutoutHeight == null) {
            mHasCutout = CutoutUtil.allowDisplayToCutout(this);
            if (mHasCutout) {
                mCutoutHeight = (int) PlayerUtils.getStatusBarHeightPortrait(this);
            }
        }
        // The height is widened to float so the division keeps its fraction. Integer 1080/1920
        // would give 0.
        float videoHeight = article.videoHeight;
        float videoAspect = article.videoWidth / videoHeight;
        // video scaled to the screen width would be taller than the screen
        if (DisplayUtil.getScreenWidth(this) / videoAspect > DisplayUtil.getScreenHeight(this)) {
            mVideoView.setVideoSizeSetting(true);
        } else {
            mVideoView.setVideoSizeSetting(false);
        }

    }


    public void addData(View view) {
        mTiktok2Adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        SystemUtils.printMemoryInfo();
        if (mHandler != null) {
            mHandler.activityWeakReference.clear();
            mHandler.removeMessages(0);
            mHandler.removeMessages(2);
            mHandler.removeMessages(22);
            mHandler.removeMessages(3);
            mHandler.removeMessages(5);
            mHandler.removeMessages(222);
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mVideoView != null) {
            mVideoView.clearOnStateChangeListeners();
        }
        if (!isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
        if (mVideoView != null) {
            mVideoView.onActivityFinish();
            // Nulled after onActivityFinish so onResume and onStop skip the shared view from now
            // on.
            mVideoView = null;
        }
        HAS_OPEN_VIDEO_PAGE = false;
        EventBus.getDefault().post("close_video");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MetaLogs.debug("退出");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoTikTokHintOut:
                mBinding.videoTikTokHintOut.setVisibility(View.GONE);
                break;
            case R.id.videoLikeHintOut:
                mBinding.videoLikeHintOut.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected TikTok2Presenter createPresenter() {
        return new TikTok2Presenter(this);
    }

    @Override
    public void netWorkError(int errorType) {
        ToastUtil.showAnimToast(this,R.string.net_work_error);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_video_view;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * A static nested class holding only a weak reference, so delayed messages do not keep the
     * activity alive. Every case checks get() for null, because finish clears the reference.
     */
    public static class CleanHandler extends Handler {

        private WeakReference<TikTok2Activity> activityWeakReference;

        public CleanHandler(WeakReference<TikTok2Activity> activityWeakReference) {
            this.activityWeakReference = activityWeakReference;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            int what = message.what;
            switch (what) {
                // Inserts arg2 items at adapter position arg1. For example, arg1 = 5 and arg2 = 10
                // adds positions 5 to 14.
                case 222:
                    if (activityWeakReference.get() != null) {
                        int position = message.arg1;
                        int addCount = message.arg2;
                        MetaLogs.debug("notifyItemRangeInserted:" + position + "--" + addCount);
                        activityWeakReference.get().mTiktok2Adapter.notifyItemRangeInserted(position, addCount);
                    }
                    break;
                case 5:
                    if (activityWeakReference.get() != null) {
                        ToastUtil.showAlwaysAnimToast(activityWeakReference.get(), "登录成功");
                    }
                    break;
                case 3:
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().mBinding.videoLikeHintOut.setVisibility(View.GONE);
                    }
                    break;
                // Code 0 closes the page. getVideo queues it 1200 ms after the deletion notice so
                // the toast can be seen.
                case 0:
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().finish();
                    }

                    break;
            }
            // Drops any other queued messages with the same code, so two login events within 500
            // ms produce one toast.
            removeMessages(message.what);
        }
    }



    @Override
    public void getVideo(BaseData<VideoModel> resultModel) {
        if (resultModel != null) {
                if (resultModel.code == 200) {
                    resultModel.result.progress = progress;
                    mVideoList.add(resultModel.result);
                    mTiktok2Adapter.notifyDataSetChanged();
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(mCurPos);
                        }
                    });
                } else {
                    ToastUtil.showAnimToast(this,"该视频已删除");
                    mHandler.sendEmptyMessageDelayed(0,1200);
                }
        } else {
            ToastUtil.showAnimToast(this, "该视频已删除");
            mHandler.sendEmptyMessageDelayed(0,1200);
        }
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        LoadingUtil.hideDismiss();
    }

    @Override
    public void getDetailContent(BaseCommonData baseModelEntity) {

    }

    private List<String> likeArticleIds = new ArrayList<>();
    private List<String> collectArticleIds = new ArrayList<>();

    /**
     * On success, the collected flag of the playing item is flipped and the controller view
     * updated. The article id is dropped from collectArticleIds when status is 1 and otherwise
     * added. Any other code shows the server message.
     */
    @Override
    public void collection(CollectModel model) {
        if (model.code == 200) {
            // The same object is set back at mCurPos, so the list keeps its size and order.
            VideoModel resultModel = mVideoList.get(mCurPos);
            resultModel.isCollectionArticle = !resultModel.isCollectionArticle;
            mVideoList.set(mCurPos, resultModel);
           if (mTikTokControllerView != null) {
                mTikTokControllerView.updateCollection(model);
            }
            if (model.result.status == 1) {
                collectArticleIds.remove(model.result.articleId);
            } else {
                if (!collectArticleIds.contains(model.result.id)) {
                    collectArticleIds.add(model.result.articleId);
                }
            }
        } else {
            ToastUtil.showAnimToast(this,model.message);
        }

    }

    @Override
    public void setPrivate(BaseCommonData baseModelEntity) {
        // A notice appears only for a non-null result with code 200. It reports private or public
        // according to result.isPrivate.
        if (baseModelEntity != null) {
            if (baseModelEntity.code == 200) {
                if (baseModelEntity.result.isPrivate) {
                    ToastUtil.showAnimToast(this,"已设置为私密");
                } else {
                    ToastUtil.showAnimToast(this,"已设置为公开可见");
                }
            }
        }
    }

    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the shared player and hides the current page's pause indicator. Both are skipped
        // once finish has nulled the player or when no page has played yet.
        if (mVideoView != null) {
            mVideoView.resume();
        }

        if (mTikTokControllerView != null) {
            mTikTokControllerView.hidePause();
        }
    }


    private long stopProgress;

    @Override
    protected void onStop() {
        // Pauses playback and keeps the progress reported by the controller view. A null report
        // leaves the last stored value.
        super.onStop();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (mTikTokControllerView != null) {
            VideoModel temp = mTikTokControllerView.getVideoProgress();
            if (temp != null) {
                stopProgress = temp.progress;
            }

        }
    }

    /**
     * The share target is mResultBean, the item most recently passed to startPlay. Its videoId is
     * sent as a string under "id".
     */
    public void onShareClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("activity", this);
        params.put("id", String.valueOf(mResultBean.videoId));
        params.put("title", mResultBean.title);
        params.put("des", mResultBean.desc);
        params.put("photoUrl", mResultBean.coverUrl);
        params.put("addressUrl", mResultBean.videoUrl);
        DialogUtil.shareDialog(this, params);
    }

    @Override
    public void onBackPressed() {
       // Back is handed only to the current page's controller view, and super.onBackPressed is not
       // called here.
       if (mTikTokControllerView != null) {
           mTikTokControllerView.onBackPressed();
       }
    }
}
