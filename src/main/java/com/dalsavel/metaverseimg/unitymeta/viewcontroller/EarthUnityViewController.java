/*
 * Builds and layers the screens of the Unity earth activity inside one root FrameLayout: a splash
 * video, a drawer home layout, and an explore page that hosts a map view and a POI card. onCreate
 * must run first, because it creates the explore page and map view that most methods use without
 * null checks. The splash ends through removeSplashView, which creates and shows the drawer. Scene
 * ids reported to onUnitySceneChanged are stored on the activity as current and old status. On the
 * way in, the method pushes StackViewInfo records of map and drawer visibility; on the way back it
 * pops them to restore those views.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.dalsavel.doikki.videoplayer.player.AudioFocusHelper;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.notification.NotificationActivity;
import com.dalsavel.metaverseimg.unitymeta.BaseUnityMessageModel;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SimpleOkHttpUtils;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.view.gyroscope.GyroscopeManager;
import com.alibaba.fastjson.JSONObject;
import com.pet.cnn.ui.login.verify.MyScalableVideoView;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.util.LoadingUtil;

import java.io.IOException;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the POI card's listener, so card actions (roaming, video, H5, liked item, close)
 * come back to this controller.
 */
public class EarthUnityViewController implements IUnityController, IUnityActivityLifeCycle, PoiCardView.OnPoiMsgListener {
    /**
     * Set to null by release(), so any method that reaches the activity must not run after
     * onDestroy.
     */
    public EarthUnityActivity mActivity;
    /**
     * Non-null only while the splash overlay is attached. The completion listener and the position
     * poller both check it before ending the splash, so whichever fires second finds null and does
     * nothing.
     */
    private ViewGroup splashContainerView;

    /**
     * Entering scenes 9003, 90033, 90032 (from 9001 or 9002) and 90021 (from 9002) pushes one
     * record of the visibility about to be hidden. Returns to 9001 or 9002 pop one record to
     * restore the map or drawer.
     */
    public final Stack<StackViewInfo> mViewLayerStack;

    /**
     * Created in onCreate but attached to the explore page's map container only by addMetaMapView.
     */
    private MetaMapView mMetaMapView;
    // 地球页面
    private MetaExplorePage mExplorePage;
    /**
     * Null whenever no attached card exists: removePoiCardView detaches the card and drops this
     * reference.
     */
    private PoiCardView mPoiCardView;
    /**
     * Created lazily by the first removeSplashView, so methods that may run earlier check it for
     * null.
     */
    private HomeDrawerLayout mHomeDrawerLayout;

    /**
     * This and mAudioFocusHelper exist only while the splash plays; removeSplashView nulls them,
     * which makes onResume and onPause skip video handling afterwards.
     */
    private MyScalableVideoView mVideoView;
    private AudioFocusHelper mAudioFocusHelper;
    private FrameLayout mFlRootContainer;

    private int mScene;
    /**
     * Read once at construction; startEnterAnim slides from this width, while startExitAnim
     * re-reads the screen width.
     */
    private int mScreenWidth;
    private final boolean mIsMute = false;

    /**
     * Passed to showCoverMainUi each time the explore cover is shown; -1 until assigned.
     */
    public int mCurrent3DPlanetType = -1;

    /**
     * Guards the enter and exit slides so a new request is ignored while one runs. It is cleared
     * when a slide ends, when the exit slide is cancelled, or when closeExplorePage takes its
     * no-animation path.
     */
    public boolean mIsStartViewAnim = false;


    /**
     * frameLayout is the root container that receives the splash, the explore page and the drawer.
     */
    public EarthUnityViewController(EarthUnityActivity activity, FrameLayout frameLayout) {
        mActivity = activity;
        mFlRootContainer = frameLayout;
        mViewLayerStack = new Stack<>();
        mScreenWidth = DisplayUtil.getScreenWidth(mActivity);
    }


    /**
     * Called last in onDestroy; after it, every method that touches mActivity or mFlRootContainer
     * would dereference null.
     */
    @Override
    public void release() {
        mFlRootContainer = null;
        mActivity = null;
    }

    @Override
    public void addSplashView(int scene) {
        mScene = scene;
        if (null == splashContainerView) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated without a parent so that the MATCH_PARENT params given to addView are the
            // ones applied.
            splashContainerView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.splash_video_view, null);
            mFlRootContainer.addView(splashContainerView, params);
            mVideoView = splashContainerView.findViewById(R.id.bgVideo);

            initVideoData();
        }
        splashContainerView.bringToFront();
    }

    /**
     * Loads the bundled raw clip and starts it once prepared, with audio focus. It sets up two
     * ways to end the splash: onCompletion and the poller from listenerPlayer. An IOException is
     * only printed, and the splash then stays until something else calls removeSplashView.
     */
    private void initVideoData() {
        try {
            // 设置播放资源
            mAudioFocusHelper = new AudioFocusHelper(mVideoView);
            mVideoView.setRawData(R.raw.new_splash_video_compress);
            mVideoView.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts inside the prepared callback because the player has no valid
                    // duration or position before preparation, and listenerPlayer reads both.
                    mVideoView.start();
                    if (mAudioFocusHelper != null) {
                        mAudioFocusHelper.requestFocus();
                    }

                    // 获取播放进度时长，进行监听
                    listenerPlayer(mediaPlayer);
                    mediaPlayer.setVolume(1f, 1f);
                }
            });
            // 监听视频播放器播放完毕事件
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    MetaLogs.debug("onCompletion-----");
                    // Ends startup and removes the splash only if the poller has not already done
                    // so.
                    if (null != splashContainerView) {
                        mActivity.startupCompleted();
                        removeSplashView();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Polls the position every 500 ms on the video view's handler. When a read is at or past the
     * duration, it pauses and ends the splash the same way onCompletion does. Example: for a
     * duration of 6000 ms, reads come roughly at 0, 500, 1000 ms and so on until one returns 6000.
     */
    private void listenerPlayer(MediaPlayer player) {
        final int duration = player.getDuration();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int currentPosition = player.getCurrentPosition();
                MetaLogs.debug("total||current:" + duration + "--" + currentPosition);
                // Removing itself before re-posting keeps at most one pending copy of the poll
                // queued.
                mVideoView.removeCallbacks(this);
                if (currentPosition < duration) {
                    mVideoView.postDelayed(this, 500);
                } else {
                    mVideoView.pause();
                    if (null != splashContainerView) {
                        mActivity.startupCompleted();
                        removeSplashView();
                    }
                }
            }
        };
        mVideoView.post(runnable);
        // Kept as the view's tag so removeSplashView can cancel the pending poll before the player
        // is released.
        mVideoView.setTag(runnable);


    }

    @Override
    public void removeSplashView() {
        GyroscopeManager.getInstance().register(mActivity);
        mActivity.onSplashVideoComplete();
        if (null != splashContainerView) {
            // The poll is removed before stop and release, so it never reads a released player.
            mVideoView.removeCallbacks((Runnable) mVideoView.getTag());
            mVideoView.stop();
            mVideoView.release();
            mVideoView = null;
            // Clears the shared audio-focus state through the static clear() as well as dropping
            // this instance.
            AudioFocusHelper.clear();
            mAudioFocusHelper = null;
            splashContainerView.removeAllViews();
            mFlRootContainer.removeView(splashContainerView);
            splashContainerView = null;

            if (null == mHomeDrawerLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mHomeDrawerLayout = new HomeDrawerLayout(mActivity);
                mHomeDrawerLayout.attachParentController(this);
                mFlRootContainer.addView(mHomeDrawerLayout, params);
            }
        }

        addHomeDrawerView();
    }

    /**
     * Makes the drawer visible and raises it above the explore page in the root container.
     */
    private void addHomeDrawerView() {
        mHomeDrawerLayout.setVisibility(View.VISIBLE);
        mHomeDrawerLayout.bringToFront();
    }

    public void closeDrawerView() {
        if (null != mHomeDrawerLayout
                && mHomeDrawerLayout.isOpen()) {
            mHomeDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * 地图界面
     */
    public void addMetaMapView() {
        // Attaches the map view only while it has no parent, so repeated calls never add it twice,
        // then shows it.
        if (mMetaMapView.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mExplorePage.getMapViewContainer().addView(mMetaMapView, layoutParams);
        }
        showMetaMapView();
    }

    /**
     * 将地球界面覆盖控件置于最上层
     */
    public void bringExplorePageView() {
        if (mExplorePage != null) {
            mExplorePage.bringToFront();
        }
    }

    /**
     * 展示地图视图
     */
    private void showMetaMapView() {
        // Acts only on a change, so consecutive calls do not repeat showMap. The restores in
        // onUnitySceneChanged that call setVisibility and showMap directly bypass this check.
        if (mMetaMapView != null
                && mMetaMapView.getVisibility() != View.VISIBLE) {
            mMetaMapView.setVisibility(View.VISIBLE);
            mMetaMapView.showMap();
        }
    }

    /**
     * 隐藏地图试图
     */
    public void hideMetaMapView() {
        // Compares against GONE rather than VISIBLE, so an INVISIBLE map is still switched to GONE
        // and hideMap is called.
        if (mMetaMapView != null && mMetaMapView.getVisibility() != View.GONE) {
            mMetaMapView.setVisibility(View.GONE);
            mMetaMapView.hideMap();
        }
    }

    /**
     * 地球界面
     */
    public void addExplorePage() {
        // Attaches nothing. It only reveals the Unity overview and the cover UI of an explore page
        // that already has a parent, using mCurrent3DPlanetType.
        if (mExplorePage != null &&
                mExplorePage.getParent() != null) {
            mExplorePage.setUnityOverViewVisibility(View.VISIBLE);
            mExplorePage.showCoverMainUi(mCurrent3DPlanetType);
        }
    }

    /**
     * 隐藏地球页面
     */
    private void hideHomeDrawerPage() {
        // Closes the drawer before hiding the whole layout. It has no null check, so it needs the
        // drawer that removeSplashView creates.
        mHomeDrawerLayout.closeDrawer(GravityCompat.START);
        mHomeDrawerLayout.setVisibility(View.GONE);
    }

    public void openDrawLayout() {
        if (null != mHomeDrawerLayout
                && !mHomeDrawerLayout.isOpen()) {
            mHomeDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void showUnityMain() {
        showUnityMain(false);
    }


    /**
     * With animation, it starts the enter slide unless one is running; the slide's last frame then
     * does the same switch as the direct branch. Without animation, it hides the drawer, reports
     * scene 9002 and reveals the cover once Unity has started.
     */
    public void showUnityMain(boolean isNeedPlayAnim) {
        if (isNeedPlayAnim) {
            if (!mIsStartViewAnim) {
                mIsStartViewAnim = true;
                startEnterAnim();
            }
        } else {
            hideHomeDrawerPage();
            onUnitySceneChanged(9002);
            if (mActivity.mIsUnityStart) {
                addExplorePage();
            }
        }

    }

    @Override
    public void onStart() {
    }

    /**
     * Tells the drawer Unity started. If scene 9002 is already current, it reveals the explore
     * cover 800 ms later on the UI thread.
     */
    public void unitStart() {
        if (mHomeDrawerLayout != null) {
            mHomeDrawerLayout.onUnityStarted();
        }
        if (mActivity.currentSceneStatus == 9002) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addExplorePage();
                }
            }, 800L);

        }
    }

    @Override
    public void openBlockScene(String blockId) {

    }

    @Override
    public void onUnitySceneChanged(int sceneId) {
        if (mActivity.currentSceneStatus == sceneId) {
            MetaLogs.e("消息重复，忽略:" + mActivity.currentSceneStatus);
            return;
        }

        mActivity.oldSceneStatus = mActivity.currentSceneStatus;

        mActivity.currentSceneStatus = sceneId;

        MetaLogs.e("currentScene:" + mActivity.currentSceneStatus + "--" + mActivity.oldSceneStatus);

        //下面开始针对页面的返回和跳转，做隐藏显示的逻辑处理

        switch (sceneId) {
            // Coming back from 90032 or 9003 pops the saved record. A saved VISIBLE drawer is
            // shown again; otherwise the cover is shown and the map set to its saved visibility.
            // Example: 9003 saved a VISIBLE map with a GONE drawer, so returning shows the cover
            // and the map. Any other origin, an empty stack or a null record shows the drawer.
            case 9001:

                if (mActivity.oldSceneStatus == 9002) {
                    addHomeDrawerView();
                } else if (mActivity.oldSceneStatus == 90021) {
                    addHomeDrawerView();
                } else if (mActivity.oldSceneStatus == 90032
                        || mActivity.oldSceneStatus == 9003) {
                    if (!mViewLayerStack.isEmpty()) {
                        StackViewInfo stackViewInfo = mViewLayerStack.pop();
                        if (stackViewInfo != null) {
                            if (stackViewInfo.homeDrawerViewVisibility == View.VISIBLE) {
                                addHomeDrawerView();
                            } else {
                                if (null != mMetaMapView) {
                                    showExplorePageUi();
                                    if (stackViewInfo.mapViewVisibility == View.GONE) {
                                        mMetaMapView.setVisibility(View.GONE);
                                        mMetaMapView.hideMap();
                                    } else {
                                        mMetaMapView.setVisibility(View.VISIBLE);
                                        mMetaMapView.showMap();
                                    }
                                }

                            }
                        } else {
                            addHomeDrawerView();
                        }
                    } else {
                        addHomeDrawerView();
                    }
                } else {
                    addHomeDrawerView();
                }

                break;
            case 9002:
                // Every arrival at 9002 resets the title's left icon to the home icon; the rest
                // depends on the scene it came from.
                mExplorePage.setIvTitleLeftRes(R.mipmap.icon_explore_home);
                if (mActivity.oldSceneStatus == 9003) {
                    // Coming from 9003, the restore runs 300 ms later and checks again that 9002
                    // is still current, so a scene change in between is not overwritten.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity.currentSceneStatus == 9002) {
                                showExplorePageUi();
                                if (!mViewLayerStack.isEmpty()) {
                                    StackViewInfo stackViewInfo = mViewLayerStack.pop();
                                    if (stackViewInfo != null && null != mMetaMapView) {
                                        if (stackViewInfo.mapViewVisibility == View.VISIBLE) {
                                            showMetaMapView();
                                        } else {
                                            hideMetaMapView();
                                        }
                                    }
                                }
                            }
                        }
                    }, 300);

                } else if (mActivity.oldSceneStatus == 90032) {
                    showExplorePageUi();
                    if (!mViewLayerStack.isEmpty()) {
                        StackViewInfo stackViewInfo = mViewLayerStack.pop();
                        if (null != mMetaMapView) {
                            if (stackViewInfo.mapViewVisibility == View.GONE) {
                                mMetaMapView.setVisibility(View.GONE);
                                mMetaMapView.hideMap();
                            } else {
                                mMetaMapView.setVisibility(View.VISIBLE);
                                mMetaMapView.showMap();
                            }
                        }
                    } else {
                        if (null != mMetaMapView) {
                            mMetaMapView.setVisibility(View.GONE);
                            mMetaMapView.hideMap();
                        }

                    }
                } else if (mActivity.oldSceneStatus == 90033) {
                    showExplorePageUi();
                    if (!mViewLayerStack.isEmpty()) {
                        StackViewInfo stackViewInfo = mViewLayerStack.pop();
                        if (null != mMetaMapView) {
                            if (stackViewInfo.mapViewVisibility == View.GONE) {
                                mMetaMapView.setVisibility(View.GONE);
                                mMetaMapView.hideMap();
                            } else {
                                mMetaMapView.setVisibility(View.VISIBLE);
                                mMetaMapView.showMap();
                            }
                        }
                    } else {
                        if (null != mMetaMapView) {
                            mMetaMapView.setVisibility(View.GONE);
                            mMetaMapView.hideMap();
                        }
                    }
                    mActivity.returnSearchResultPage();
                } else if (mActivity.oldSceneStatus == 90034) {
                    showExplorePageUi();
                    mActivity.returnPreSearchPage();
                } else if (mActivity.oldSceneStatus == 90021) {
                    showExplorePageUi();
                    if (!mViewLayerStack.isEmpty()) {
                        StackViewInfo stackViewInfo = mViewLayerStack.pop();
                        if (stackViewInfo != null) {

                            if (null != mMetaMapView) {
                                if (stackViewInfo.mapViewVisibility == View.VISIBLE) {
                                    showMetaMapView();
                                } else {
                                    hideMetaMapView();
                                }
                            }
                        } else {
                            hideMetaMapView();
                        }
                    } else {
                        hideMetaMapView();
                    }

                }


                break;

            // The record is pushed before its fields are filled; the stack holds the same object,
            // so the writes below still land in it. Without a map view, mapViewVisibility keeps
            // the default StackViewInfo gives it.
            case 9003: {
                StackViewInfo info = new StackViewInfo();
                mViewLayerStack.push(info);
                if (null != mMetaMapView) {
                    // 保存地图之前的状态
                    info.mapViewVisibility = mMetaMapView.getVisibility();
                    hideMetaMapView();
                }
                // Drawer visibility is saved unconditionally, so this scene needs the drawer
                // already created.
                info.homeDrawerViewVisibility = mHomeDrawerLayout.getVisibility();
                hideHomeDrawerPage();
                hideExplorePageUi();
                break;
            }

            // Saves only the map's visibility before hiding it; hideExplorePageUi also closes any
            // open card.
            case 90033:
                mExplorePage.setIvTitleLeftRes(R.mipmap.icon_explore_home);
                // 隐藏首页UI
                hideExplorePageUi();
                StackViewInfo stackViewInfo = new StackViewInfo();
                mViewLayerStack.push(stackViewInfo);
                if (null != mMetaMapView) {
                    // 保存地图之前的状态
                    stackViewInfo.mapViewVisibility = mMetaMapView.getVisibility();
                    // 隐藏地图
                    hideMetaMapView();
                }

                break;
            // From 9002 it pushes the map's visibility and hides the map and cover; this path has
            // no null check on the map view. From 9001 or 90022 it only hides the drawer, without
            // a push. Any other origin changes nothing.
            case 90021:
                if (mActivity.oldSceneStatus == 9002) {
                    StackViewInfo infoStack = new StackViewInfo();
                    mViewLayerStack.push(infoStack);
                    infoStack.mapViewVisibility = mMetaMapView.getVisibility();
                    hideMetaMapView();
                    hideExplorePageUi();
                } else if (mActivity.oldSceneStatus == 9001
                        || mActivity.oldSceneStatus == 90022) {
                    hideHomeDrawerPage();
                }

                break;

            case 90022:
                hideHomeDrawerPage();
                break;

            // Only from 9002 or 9001: it saves the drawer's visibility, hides the drawer and
            // cover, then raises the explore page above the other root children.
            case 90032:
                if (mActivity.oldSceneStatus == 9002
                        || mActivity.oldSceneStatus == 9001) {
                    StackViewInfo info = new StackViewInfo();
                    mViewLayerStack.push(info);
                    info.homeDrawerViewVisibility = mHomeDrawerLayout.getVisibility();
                    hideHomeDrawerPage();
                    hideExplorePageUi();
                    bringExplorePageView();
                }

                break;
            // Shows a back arrow instead of the home icon and keeps that title icon visible while
            // the cover is hidden.
            case 90034:
                // 搜索界面
                mExplorePage.setIvTitleLeftRes(R.mipmap.back_arrow_white);
                hideExplorePageUi();
                mExplorePage.setIvTitleLeftVisible(View.VISIBLE);

                break;
            default:
                break;
        }

    }

    private void showExplorePageUi() {
        if (null != mExplorePage) {
            mExplorePage.showCoverMainUi(mCurrent3DPlanetType);
        }
    }

    /**
     * Hiding the cover also removes the POI card. Every scene that hides the cover therefore
     * closes an open card, restores the map markers and brings back the bottom UI.
     */
    private void hideExplorePageUi() {
        if (null != mExplorePage) {
            mExplorePage.hideCoverMainUi();
        }
        removePoiCardView();
    }


    /**
     * 设置底部地址容器边距
     *
     * @param isShow
     */
    public void setBottomActionContainerMargin(boolean isShow) {
        if (null != mExplorePage) {
            mExplorePage.setBottomActionContainerMargin(isShow);
        }
    }

    /**
     * 同步三维数据大小给指南针
     *
     * @param scale
     */
    public void syncCompassRadius(float scale) {
        if (null != mExplorePage) {
            mExplorePage.syncCompassRadius(scale);
        }
    }

    /**
     * 移除定位点
     */
    public void removeLocationPoint() {
        if (null != mMetaMapView) {
            mMetaMapView.removeLocationPoint();
        }
    }

    /**
     * 设置定位按钮状态
     */
    public void setLocationBtnStatus(boolean isFront) {
        mExplorePage.setLocationBtnStatus(isFront);
    }

    /**
     * 地图缩放移动到Marker
     *
     * @param resultModel
     */
    public void moveCameraWithCard(MapPoiModel.ResultModel resultModel) {
        mMetaMapView.moveCameraWithCard(resultModel);
    }

    /**
     * Delegates to the map view; callers must run after onCreate, since there is no null check
     * here or in the following map helpers.
     */
    public void animateTargetPoiZoomOut(MapPoiModel.ResultModel model) {
        mMetaMapView.animateTargetPoiZoomOut(model);
    }

    /**
     * Delegates to mapLoadedCenterTarget, not to a zoom method of the map view.
     */
    public void animateTargetPoiZoom(MapPoiModel.ResultModel model) {
        mMetaMapView.mapLoadedCenterTarget(model);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (mExplorePage == null) {
            mExplorePage = new MetaExplorePage(mActivity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFlRootContainer.addView(mExplorePage, layoutParams);
            mExplorePage.attachParentController(this);
            mExplorePage.onCreate(savedInstanceState);
        }
        mMetaMapView = new MetaMapView(mActivity);
        mMetaMapView.attachParentController(this);
        mMetaMapView.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        mMetaMapView.onSaveInstanceState(outState);
        mExplorePage.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        mMetaMapView.onResume();
        mExplorePage.onResume();
        if (null != mHomeDrawerLayout) {
            mHomeDrawerLayout.onResume();
        }

        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
            if (mAudioFocusHelper != null) {
                mAudioFocusHelper.requestFocus();
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        mExplorePage.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        mMetaMapView.onPause();
        mExplorePage.onPause();
        if (null != mHomeDrawerLayout) {
            mHomeDrawerLayout.onPause();
        }


        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        mExplorePage.onStop();
    }

    @Override
    public void onDestroy() {
        mMetaMapView.onDestroy();
        mExplorePage.onDestroy();
        release();
    }


    @Override
    public void onRoamingCallback(MapRandomPoiModel mapRandomPoiModel) {
        BaseUnityMessageModel.OSGBSceneModel model = new BaseUnityMessageModel.OSGBSceneModel();
        model.sceneId = Integer.parseInt(mapRandomPoiModel.result.scene);
        model.videoUrl = mapRandomPoiModel.result.video;
        model.videoTitle = mapRandomPoiModel.result.name;
        model.videoDesc = mapRandomPoiModel.result.content;
        model.id = mapRandomPoiModel.result.id;
        model.collectStatus = 2;
        model.state = 1;
        if (getMapStatus() == 2) {
            model.localCurrentId = 90032;
            SendUnityMsgHandler.getInstance().switchRoamingScene(model);
        } else {
            if (mActivity.mSearchPoiModel != null) {
                mActivity.startRoamingFromSearch(model);
            } else {
                mActivity.startRoaming(model);
            }

        }

    }

    @Override
    public void onVideoCallback(MapRandomPoiModel mapRandomPoiModel) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoUrl", MetaL.getMediaBaseUrl(mapRandomPoiModel.result.video));
        jsonObject.put("desc", mapRandomPoiModel.result.content);
        jsonObject.put("coverUrl", MetaL.getMediaBaseUrl(mapRandomPoiModel.result.coverImgUrl));
        jsonObject.put("videoId", mapRandomPoiModel.result.id);
        jsonObject.put("title", mapRandomPoiModel.result.name);
        startPlayVideo(jsonObject.toString());
    }

    @Override
    public void onLikeItemSelected(MapPoiModel.ResultModel likeItem) {
        //点击猜你喜欢或大家都在搜跳转
        if (getMapStatus() == 2) {
            moveCameraWithCard(likeItem);
            getPoiCardDetail(likeItem.id.intValue());
        } else if (90034 == getCurrentSceneStatus()) {
            mActivity.returnHomeShowCard(likeItem);
            // 关闭预搜索页面
            mActivity.mIsQuitZM = true;
            EventBus.getDefault().post("close_pre_search");

        } else {
            // 请求接口获取 卡片信息展示卡片
            getPoiCardDetail(likeItem.id.intValue());
            // 携带数据 切换到3D小地球
            SendUnityMsgHandler.getInstance().sendPoiData2Unity(likeItem);
        }
    }

    /**
     * Delivered 500 ms later on the drawer's handler. eventObj must be a HomeBannerItem, or the
     * cast throws inside that delayed runnable.
     */
    public void onDispatchLoginEvent(Object eventObj) {
        if (null != mHomeDrawerLayout) {
            // 延迟500ms 处理
            mHomeDrawerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHomeDrawerLayout.onLoginEvent((HomeBannerModel.ResultModel.HomeBannerItem) eventObj);
                }
            }, 500);
        }
    }

    /**
     * h5 页面
     *
     * @param mapRandomPoiModel
     */
    @Override
    public void onH5Url(MapRandomPoiModel mapRandomPoiModel) {
        Intent intent = new Intent(mActivity, FullScreenWebActivity.class);
        intent.putExtra("intent_url_key",
                MetaStringUtils.getStringIfEmpty(mapRandomPoiModel.result.h5Url));
        intent.putExtra("intent_url_title",
                mapRandomPoiModel.result.name);

        boolean isHorizontal = mapRandomPoiModel.result.isHorizontal == null ? false : mapRandomPoiModel.result.isHorizontal.intValue() == 1;
        intent.putExtra("intent_url_screenOrientation", isHorizontal);
        FullScreenWebActivity.startWebActivity(mActivity, intent);
    }

    /**
     * 获取展示自定义卡片
     *
     * @param id
     */
    public void getPoiCardDetail(int id) {
        getPoiCardDetail(id, false);
    }

    /**
     * Shows a card only when the response is non-null with code 200. Other responses are logged,
     * and request errors are only printed. When isExplore is set, the map view exists and map
     * status is not 1, the map also zooms out to the result.
     */
    public void getPoiCardDetail(int id, boolean isExplore) {
        SimpleOkHttpUtils.getInstance().getPoiCardDetails(id, new SimpleOkHttpUtils.RequestCallback<MapRandomPoiModel>() {
            @Override
            public void onNext(MapRandomPoiModel mapRandomPoiModel) {
                if (mapRandomPoiModel != null
                        && mapRandomPoiModel.code != null
                        && mapRandomPoiModel.code.intValue() == 200) {
                    addPoiCardView(mapRandomPoiModel);
                    if (isExplore && getMapStatus() != 1 && null != mMetaMapView) {
                        mMetaMapView.animateTargetPoiZoomOut(mapRandomPoiModel.result);
                    }

                } else {
                    MetaLogs.e("error");
                }
            }

            @Override
            public void onMyError(MetaThrowable error) {
                if (error != null) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls removePoiCardView first, which detaches and nulls an attached card. A fresh
     * PoiCardView is therefore built on each call, and the else branch runs only for a card that
     * exists without a parent. The bottom UI stays hidden while a card is shown.
     */
    public void addPoiCardView(MapRandomPoiModel mapRandomPoiModel) {
        removePoiCardView();
        if (null == mPoiCardView) {
            mPoiCardView = new PoiCardView(mActivity, null);
            mPoiCardView.attachParentController(this);
            RelativeLayout.LayoutParams paramsCard = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsCard.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mExplorePage.addPoiCardView(mPoiCardView, paramsCard);
            mPoiCardView.setOnPoiMsgListener(this);
        } else {
            mPoiCardView.setVisibility(View.VISIBLE);
        }
        hideBottomUi();
        mPoiCardView.bindData(mapRandomPoiModel);
    }

    public void hideBottomUi() {
        if (null != mExplorePage) {
            mExplorePage.hideBottomUi();
        }
    }

    public void showBottomUi() {
        if (null != mExplorePage) {
            mExplorePage.showBottomUi();
        }
    }

    @Override
    public void onCardClose() {
        removePoiCardView();
    }

    /**
     * Marker restore and showBottomUi run whenever a card object exists. Destroying the card,
     * dropping the reference and resetting the bottom margin happen only when it still has a
     * parent.
     */
    public void removePoiCardView() {
        if (null != mPoiCardView) {
            if (null != mMetaMapView) {
                mMetaMapView.resumeBeforeMarker();
            }
            showBottomUi();
            ViewGroup parentContainer = (ViewGroup) mPoiCardView.getParent();
            if (null != parentContainer) {
                mPoiCardView.onViewDestroy();
                parentContainer.removeView(mPoiCardView);
                mPoiCardView = null;
                setBottomActionContainerMargin(false);
            }
        }
    }

    public void startMessagePage() {
        Intent intent = new Intent(mActivity, NotificationActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 设置用户信息
     *
     * @param userInfoModel
     */
    public void setUserInfo(MetaUserInfoModel.ResultModel userInfoModel) {
        if (null != mHomeDrawerLayout) {
            mHomeDrawerLayout.setUserInfo(userInfoModel);
        }
    }

    public void startPlayVideo(String jsonData) {
        mActivity.startPlayVideo(jsonData);
    }

    public void startUserInfoPage() {
        mActivity.startUserInfoPage();
    }

    public void startSettingPage() {
        mActivity.startSettingPage();
    }

    public void startCollectionPage() {
        mActivity.startCollectionPage();
    }

    /**
     * 关闭AR
     */
    public void closeArScene() {
        mActivity.closeArScene();
    }

    /**
     * 关闭zuiMei
     */
    public void closeZuiMeiPage() {
        mActivity.closeZuiMeiPage();
    }

    public void startSearchPage(boolean isSetTitle) {
        mActivity.startSearchPage(isSetTitle);
    }

    public void requestLocation() {
        mActivity.requestLocation();
    }


    /**
     * 获取3d或两轴地图
     */
    public void change3DView() {
        if (null != mMetaMapView) {
            mMetaMapView.change3DView();
        }


    }

    /**
     * Returns -1 before the explore page exists; the callers compare the result against 1 and 2.
     */
    public int getMapStatus() {
        if (null != mExplorePage) {
            return mExplorePage.getMapStatus();
        } else {
            return -1;
        }
    }

    /**
     * Does nothing while a slide runs. With animation, the exit slide resets everything at its
     * end. Without it, the drawer is set INVISIBLE, then shown again if the scene is 9002. The
     * same reset then runs at once: Unity earth reset, 3D UI reset, change3DView, scene 9001,
     * compass 0, card removed and page translation back to 0.
     */
    public void closeExplorePage(boolean isNeedPlayAnim) {
        if (mExplorePage == null) {
            return;
        }
        if (!mIsStartViewAnim) {
            mIsStartViewAnim = true;
            if (isNeedPlayAnim) {
                startExitAnim();
            } else {
                mHomeDrawerLayout.setVisibility(View.INVISIBLE);
                mIsStartViewAnim = false;

                if (mActivity.currentSceneStatus == 9002) {
                    // 通知地球切换到未登录状态
                    mHomeDrawerLayout.setVisibility(View.VISIBLE);
                    SendUnityMsgHandler.getInstance().sendResetEarth2Unity();
                    mExplorePage.reset3dUi();
                    change3DView();
                    onUnitySceneChanged(9001);
                    mExplorePage.syncCompassRadius(0f);
                    removePoiCardView();
                    mExplorePage.setTranslationX(0);
                }
            }
        }
    }

    /**
     * Slides the explore page right from 0 to the screen width over 300 ms, accelerating. The
     * drawer is made visible once the offset reaches one fifteenth of the width; for a 1080 px
     * screen that is 72 px.
     */
    public void startExitAnim() {
        mHomeDrawerLayout.setVisibility(View.INVISIBLE);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,
                DisplayUtil.getScreenWidth(mActivity));
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames are applied only while the scene is still 9002. If the scene changes
                // mid-slide, the slide is cancelled, mIsStartViewAnim is cleared and the page is
                // moved back to 0, without the end-of-slide reset.
                if (mActivity.currentSceneStatus == 9002) {
                    int tempX = (Integer) animation.getAnimatedValue();
                    MetaLogs.debug("onAnimationUpdate:" + tempX);
                    mExplorePage.setTranslationX(tempX);
                    if (tempX >= DisplayUtil.getScreenWidth(mActivity) / 15) {
                        mHomeDrawerLayout.setVisibility(View.VISIBLE);
                    }
                    // ValueAnimator delivers the end value on its last frame, so this reset runs
                    // once when the slide completes; the page then returns to offset 0.
                    if (tempX >= DisplayUtil.getScreenWidth(mActivity)) {
                        mIsStartViewAnim = false;
                        SendUnityMsgHandler.getInstance().sendResetEarth2Unity();
                        mExplorePage.reset3dUi();
                        change3DView();
                        onUnitySceneChanged(9001);
                        mExplorePage.syncCompassRadius(0f);
                        removePoiCardView();
                        mExplorePage.setTranslationX(0);
                    }
                } else {
                    animation.cancel();
                    mIsStartViewAnim = false;
                    mExplorePage.setTranslationX(0);
                }


            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Raises the explore page, shows it off-screen at mScreenWidth and slides it to 0 over 200 ms.
     * The frame that reaches 0 does the same switch as showUnityMain(false).
     */
    public void startEnterAnim() {
        mExplorePage.bringToFront();
        mExplorePage.setVisibility(View.VISIBLE);
        mExplorePage.setTranslationX(mScreenWidth);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mScreenWidth, 0);
        valueAnimator.addUpdateListener(animation -> {
            int tempX = (Integer) animation.getAnimatedValue();
            mExplorePage.setTranslationX(tempX);
            if (tempX <= 0) {
                mIsStartViewAnim = false;
                hideHomeDrawerPage();
                onUnitySceneChanged(9002);
                if (mActivity.mIsUnityStart) {
                    addExplorePage();
                }
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public int getCurrentSceneStatus() {
        return mActivity.currentSceneStatus;
    }

    public void getDeviceInfoScene(boolean isTopView) {
        mActivity.getDeviceInfoScene(isTopView);
    }

    public void moveToTarget() {
        mActivity.moveToTarget();
    }

    public void addLocationPoint(double lat, double lng) {
        mMetaMapView.addLocationPoint(lat, lng);
    }

    public void preloadChinaPoiData() {
        mMetaMapView.preloadChinaPoiData();
    }

    /**
     * 网络监听
     */
    public void onNetworkChange(boolean isAvailable) {
        // Only a lost connection is handled. An open loading dialog is dismissed. Otherwise, if
        // Unity has not started while scene 9002 is current, a toast is shown and the scene falls
        // back to 9001.
        if (!isAvailable) {
            if (LoadingUtil.isShowing()) {
                LoadingUtil.hideDismiss();
            } else {
                if (!mActivity.mIsUnityStart
                        && mActivity.currentSceneStatus == 9002) {
                    ToastUtil.showAnimToast(mActivity.getString(R.string.net_work_error));
                    onUnitySceneChanged(9001);
                }
            }
        }
    }

    public void goToScenePath(HomeBannerModel.ResultModel.HomeBannerItem item) {
        // Closes the drawer, then hands the banner item to it; does nothing before the drawer
        // exists.
        if (mHomeDrawerLayout != null) {
            mHomeDrawerLayout.closeDrawer(GravityCompat.START);
            mHomeDrawerLayout.goToScenePath(item);
        }
    }

    /**
     * No null check, so this needs the drawer that removeSplashView creates.
     */
    public void onPlanetAnimOver() {
        mHomeDrawerLayout.onPlanetAnimOver();
    }

}
