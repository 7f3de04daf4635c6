/*
 * Builds the home overlay: a drawer layout with a banner pager, a paged two-column grid of scene
 * items and a side drawer of account and settings entries, with both lists filled from network
 * requests. A tap on a banner or grid item stores the item in mCurrentModel and calls
 * getShelvesStatus, whose callback updates the item and passes it to goToScenePath. That method
 * either opens a full-screen web page or sends a roaming-scene switch to Unity. If Unity has not
 * started yet, the item waits as a tag on tvHolder until onUnityStarted replays it. Navigation
 * goes through the parent controller, so attachParentController must run before any click reaches
 * onClick.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.collection.PoiItemStatusModel;
import com.dalsavel.metaverseimg.databinding.ItemShowDrawerViewBinding;
import com.dalsavel.metaverseimg.unitymeta.BaseUnityMessageModel;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.SimpleOkHttpUtils;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.view.gyroscope.GyroscopeImageView;
import com.dalsavel.metaverseimg.view.gyroscope.GyroscopeManager;
import com.bumptech.glide.Glide;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.util.DataCleanUtils;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.FastClickUtil;
import com.pet.cnn.util.FeedGridLayoutManager;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页侧滑区域
 */
public class HomeDrawerLayout extends FrameLayout implements IViewController,
        View.OnClickListener, IUnityActivityLifeCycle {

    /**
     * Set by attachParentController and cleared by detachParentController; onClick, cleanCache,
     * openExplorePage and goToScenePath dereference it without a null check.
     */
    private EarthUnityViewController mParentController;
    private final ItemShowDrawerViewBinding mBinding;
    /**
     * Latest vertical scroll position of nestedSV, overwritten on every scroll change.
     */
    private int mAppBarOffset;
    /**
     * One-based page of the grid list: load-more increments it, refresh and reload reset it to 1,
     * and a failed load-more rolls it back one page.
     */
    private int pageIndex = 1;
    private boolean mIsPlantAnimOver;
    /**
     * Stays false until onUnityStarted; while false, goToScenePath parks a valid scene item
     * instead of switching to it.
     */
    private boolean mIsUnityStarted;
    private MetaCityRvAdapter mRvAdapter;
    private MetaCityVpPagerAdapter mVpAdapter;
    /**
     * Backing list for the banner adapter; it is cleared and refilled only when a banner response
     * is non-empty.
     */
    private List<HomeBannerModel.ResultModel.HomeBannerItem> mVpData = new ArrayList<>();
    /**
     * Tracks which toolbar background is applied, so the scroll listener swaps it only when the
     * threshold is crossed rather than on every scroll event.
     */
    private boolean mHasScrim = false;
    /**
     * Item whose shelves status is being fetched; each item click and login replay overwrites it
     * before calling getShelvesStatus, and that callback reads and updates it.
     */
    private HomeBannerModel.ResultModel.HomeBannerItem mCurrentModel;
    /**
     * Scroll distance after which the toolbar turns solid, computed in setToolBarParams as 375dp
     * minus the toolbar height.
     */
    private int mScrimChangeOffset;

    /**
     * The layout is inflated with attachToRoot set to true, so the binding root becomes a child of
     * this FrameLayout; initView runs at once, so network requests start during construction.
     */
    public HomeDrawerLayout(@NonNull Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_show_drawer_view, this, true);
        initView();
    }

    private void initView() {
        // Layout previews have no network, Glide or user data, so setup stops here in edit mode.
        if (isInEditMode()) {
            return;
        }
        mBinding.drawerLayout.setScrimColor(getResources().getColor(R.color.black_50));
        mBinding.llStart.setOnClickListener(this);
        mBinding.llSetting.setOnClickListener(this);
        mBinding.ivTitleLeft.setOnClickListener(this);
        mBinding.ivTitleRight.setOnClickListener(this);
        mBinding.llEditUserInfo.setOnClickListener(this);
        mBinding.llHeader.setOnClickListener(this);
        mBinding.llNotification.setOnClickListener(this);
        mBinding.llMyCollection.setOnClickListener(this);
        mBinding.llDeleteCache.setOnClickListener(this);
        initListView();
        setToolBarParams();
        // The no-network panel reflects connectivity only at construction time; the reload button
        // refreshes it later.
        if (NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            mBinding.includeNoNetwork.rlEmptyRoot.setVisibility(GONE);
        } else {
            mBinding.includeNoNetwork.rlEmptyRoot.setVisibility(VISIBLE);
        }
        mBinding.includeNoNetwork.tvBtnReload.setOnClickListener(this);
        // Locked closed so a swipe cannot open the drawer; it opens only through openDrawer. Once
        // open it is unlocked so it can be swiped shut, and closing locks it closed again.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The initial avatar and name come from the stored user info; setUserInfo replaces them
        // later with fresh profile data.
        Glide.with(getContext()).load(MetaL.getMediaBaseUrl(UserInfoManager
                        .getInstance().getUserIcon()))
                .error(R.mipmap.default_user_header_small)
                .placeholder(R.mipmap.default_user_header_small).into(mBinding.rivUserHeader);
        mBinding.tvUserName.setText(MetaStringUtils.getStringIfEmpty(UserInfoManager
                .getInstance().getUserName()));
    }

    private void setToolBarParams() {
        // Scrolling down past mScrimChangeOffset switches the toolbar to solid colorPrimary, and
        // scrolling up to or above it restores the foreground image. Example with a threshold of
        // 921px: scrolling from 950 to 900 while solid restores the image, and a later scroll from
        // 900 to 930 makes it solid again.
        mBinding.nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                mAppBarOffset = scrollY;
                if (scrollY < oldScrollY) {
                    if (scrollY <= mScrimChangeOffset && mHasScrim) {
                        mHasScrim = false;
                        mBinding.homeToolbar.setBackgroundResource(R.mipmap.bg_toolbar_foreground);
                    }
                } else {
                    if (scrollY > mScrimChangeOffset && !mHasScrim) {
                        mHasScrim = true;
                        mBinding.homeToolbar.setBackgroundResource(R.color.colorPrimary);
                    }
                }
            }
        });
        // Both holders take the status bar height, and the toolbar is made the status bar height
        // plus 44dp so its content sits below the status bar. These casts require each view's
        // parent to be a LinearLayout, otherwise they throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.tvHolder.getLayoutParams();
        params.height = SystemUtils.getStatusBarHeight(getContext());
        mBinding.tvHolder.setLayoutParams(params);
        LinearLayout.LayoutParams toolbarParams = (LinearLayout.LayoutParams) mBinding.homeToolbar.getLayoutParams();
        LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) mBinding.viewHolder.getLayoutParams();
        holderParams.height = SystemUtils.getStatusBarHeight(getContext());
        mBinding.viewHolder.setLayoutParams(holderParams);
        toolbarParams.height = holderParams.height + DisplayUtil.dp2px(44.0F);
        mBinding.homeToolbar.setLayoutParams(toolbarParams);
        // Example at density 3 with a 72px status bar: 1125 - (72 + 132) = 921px of scroll before
        // the toolbar turns solid.
        mScrimChangeOffset = DisplayUtil.dp2px(375.0F) - toolbarParams.height;
    }

    private void initListView() {
        // Both requests are sent before the listeners and the grid adapter are set up below; their
        // results arrive through callbacks.
        getHomeBannerList();
        getHomeRvList(pageIndex);
        mBinding.vpHomeBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.bannerIndicator.setSelectedPos(position);
                // The child can be null when that page is not currently laid out, and then the
                // image is left as it is.
                View childAt = mBinding.vpHomeBanner.getChildAt(position);
                if (childAt == null) {
                    return;
                }
                GyroscopeImageView bgImg = childAt.findViewById(R.id.ivItemBg);
                if (bgImg != null) {
                    // Recentres the gyroscope-driven background of the newly selected page.
                    bgImg.resetCenter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Grid with two items per row.
        FeedGridLayoutManager manager = new FeedGridLayoutManager(getContext(), 2);
        mBinding.rvHomeCityList.setLayoutManager(manager);
        mRvAdapter = new MetaCityRvAdapter();
        // Taps are ignored while the side drawer is open; otherwise the tapped item is stored and
        // its current shelves status is fetched before anything opens.
        mRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isOpen()) {
                return;
            }
            mCurrentModel = (HomeBannerModel.ResultModel.HomeBannerItem) adapter.getData().get(position);
            getShelvesStatus(mCurrentModel.id);
        });
        mBinding.rvHomeCityList.setAdapter(mRvAdapter);
        // addHeaderView adds the header only once, so calling it again cannot stack headers.
        addHeaderView("元空间");
        mBinding.smartRefreshHeader.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; getHomeRvList's error callback undoes this
            // if the load fails.
            pageIndex++;
            getHomeRvList(pageIndex);
        });
        mBinding.smartRefreshHeader.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts the grid from page 1 and also reloads the banner.
            pageIndex = 1;
            getHomeRvList(pageIndex);
            getHomeBannerList();
        });
        mBinding.smartRefreshHeader.setEnableOverScrollBounce(true);
        mBinding.smartRefreshHeader.setEnableOverScrollDrag(true);
    }

    @Override
    public void onClick(View v) {
        // Drawer entries (settings, profile, collection, notifications, cache) act whether or not
        // the drawer is open; the title buttons and reload in the final branch are ignored while
        // it is open.
        int id = v.getId();
        if (id == R.id.llSetting) {
            mParentController.startSettingPage();
        } else if (id == R.id.llEditUserInfo || id == R.id.llHeader) {
            mParentController.startUserInfoPage();
        } else if (id == R.id.llMyCollection) {
            //我的收藏
            mParentController.startCollectionPage();
        } else if (id == R.id.llNotification) {
            mParentController.startMessagePage();
        } else if (id == R.id.llDeleteCache) {
            // Returns early when FastClickUtil reports a repeated tap, so a double tap cannot open
            // two cache dialogs.
            if (FastClickUtil.isFastClick(800, R.id.llDeleteCache)) {
                return;
            }
            cleanCache();
        } else {
            if (isOpen()) {
                return;
            }
            if (id == R.id.ivTitleLeft) {
                //侧滑首页
                if (UserInfoManager.getInstance().checkLoginAndStart(101)) {
                    // The drawer opens only when the login check passes and the parent reports
                    // scene status 9001; otherwise the tap does nothing.
                    if (mParentController.getCurrentSceneStatus() == 9001) {
                        openDrawer(GravityCompat.START);
                    }
                }
            } else if (id == R.id.ivTitleRight) {
                //探索
                if (UserInfoManager.getInstance().checkLoginAndStart(106)) {
                    openExplorePage();
                }
            } else if (id == R.id.tvBtnReload) {
                //重新加载
                pageIndex = 1;
                getHomeRvList(pageIndex);
                getHomeBannerList();
                if (NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    mBinding.includeNoNetwork.rlEmptyRoot.setVisibility(GONE);
                } else {
                    mBinding.includeNoNetwork.rlEmptyRoot.setVisibility(VISIBLE);
                }
            }
        }
    }

    private void cleanCache() {
        try {
            // A size string starting with "0.0" is shown as "0MB": for example "0.0KB" becomes
            // "0MB", while "12.5MB" is shown unchanged.
            String cacheSizeStr = DataCleanUtils.getTotalCacheSize(MetaApp.mContext);
            String showStr = cacheSizeStr.startsWith("0.0") ? "0MB" : cacheSizeStr;
            DialogUtil.showSceneSizeDialog(mParentController.mActivity, "缓存" + showStr,
                    "确定要清除缓存吗？", false, v -> {
                        // Only the dialog's confirm view (tvPermissionToSetting) clears the cache;
                        // any other click in the dialog does nothing here.
                        if (v.getId() == R.id.tvPermissionToSetting) {
                            // Deleting files runs on a background thread; each toast is posted
                            // back to the UI thread, which shows views and toasts.
                            ThreadUtils.runOnSubThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        DataCleanUtils.cleanCache(MetaApp.mContext);
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showAnimToast(getContext()
                                                        .getString(R.string.clean_cache_success));
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showAnimToast(getContext()
                                                        .getString(R.string.clean_cache_failed));
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    });
        } catch (Exception e) {
            // Covers failures while measuring the cache or showing the dialog; failures during the
            // deletion itself are caught inside the background task.
            e.printStackTrace();
            ToastUtil.showAnimToast(getContext().getString(R.string.clean_cache_failed));
        }
    }

    private void openExplorePage() {
        // Repeated taps are dropped and a missing connection gives a toast; only then is the
        // parent asked for device scene info with true.
        if (FastClickUtil.isFastClick(600, 100)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
            ToastUtil.showAnimToast(getResources().getString(R.string.net_work_error));
            return;
        }
        mParentController.getDeviceInfoScene(true);
    }

    @Override
    public void attachParentController(EarthUnityViewController controller) {
        mParentController = controller;
    }

    @Override
    public void detachParentController() {
        mParentController = null;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Used as a gate by item clicks, banner clicks and the title buttons, which all do nothing
     * while the drawer is open.
     */
    public boolean isOpen() {
        return mBinding.drawerLayout.isOpen();
    }

    public void closeDrawer(int gravity) {
        // Does nothing when already closed; otherwise it closes the drawer and locks it closed so
        // it cannot be swiped back open.
        if (isOpen()) {
            mBinding.drawerLayout.closeDrawer(gravity);
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void openDrawer(int gravity) {
        // Does nothing when already open; locking it open makes it stay open until the drawer
        // listener unlocks it once the open has finished.
        if (!isOpen()) {
            mBinding.drawerLayout.openDrawer(gravity);
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        }
    }

    @Override
    public void onResume() {
        // The context must be an Activity for this cast to succeed; the sensor registration here
        // is paired with the unregister in onPause.
        GyroscopeManager.getInstance().register((Activity) getContext());
    }

    @Override
    public void onPause() {
        GyroscopeManager.getInstance().unregister((Activity) getContext());
    }

    /**
     * The remaining lifecycle callbacks need no work for this view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public void goToScenePath(HomeBannerModel.ResultModel.HomeBannerItem model) {
        // A non-empty h5Url selects the web branch, otherwise the item is treated as a Unity
        // scene. Each branch checks login and network first, then proceeds only when shelvesStatus
        // is 1 and shows the scene_invalid toast for any other value or for null.
        if (!MetaStringUtils.isEmpty(model.h5Url)) {//打开网页，需要登录
            if (UserInfoManager.getInstance()
                    .checkLoginAndStart(108, model)) {
                if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
                    ToastUtil.showAnimToast(MetaApp.mContext
                            .getString(R.string.net_work_error));
                    return;
                }
                if (model.shelvesStatus != null && model.shelvesStatus == 1) {
                    Intent intent = new Intent(getContext(), FullScreenWebActivity.class);
                    intent.putExtra("intent_url_key",
                            model.h5Url);
                    intent.putExtra("intent_url_title",
                            model.name);
                    // The orientation extra is true only when isHorizontal equals 1; any other
                    // value opens the page in its default orientation.
                    intent.putExtra("intent_url_screenOrientation",
                            model.isHorizontal == 1);
                    FullScreenWebActivity.startWebActivity((Activity) getContext(), intent);
                } else {
                    ToastUtil.showAnimToast(getContext().getString(R.string.scene_invalid));
                }
            }
        } else {//场景需要登录
            //判断是否active，是的话，跳转，否则提示场景非法
            if (FastClickUtil.isFastClick(500, 100)) {
                return;
            }
            if (UserInfoManager.getInstance()
                    .checkLoginAndStart(107, model)) {
                if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
                    ToastUtil.showAnimToast(MetaApp.mContext
                            .getString(R.string.net_work_error));
                    return;
                }
                if (model.shelvesStatus != null && model.shelvesStatus == 1) {
                    // Before Unity has started, the item is stored on tvHolder's tag and a loading
                    // overlay is shown; onUnityStarted hides the overlay and requests the status
                    // again.
                    if (!mIsUnityStarted) {
                        mBinding.tvHolder.setTag(model);
                        startLoadingAnim();
                        return;
                    }
                    BaseUnityMessageModel.OSGBSceneModel unityModel = new BaseUnityMessageModel.OSGBSceneModel();
                    // Integer.parseInt throws NumberFormatException if scene is null or not a
                    // plain integer, so scene items must carry a numeric scene id.
                    unityModel.sceneId = Integer.parseInt(model.scene);
                    unityModel.videoTitle = model.name;
                    unityModel.videoDesc = model.name;
                    unityModel.id = model.id;
                    unityModel.state = 1;
                    unityModel.collectStatus = model.collectStatus;
                    unityModel.shelvesStatus = model.shelvesStatus;
                    unityModel.localCurrentId = 90032;
                    SendUnityMsgHandler.getInstance().switchRoamingScene(unityModel);
                    // After the scene switch is sent, the activity is told which item is now
                    // current.
                    mParentController.mActivity.onShareItemModelChanged(model);
                } else {
                    ToastUtil.showAnimToast(getContext().getString(R.string.scene_invalid));
                }
            }
        }
    }

    private void getShelvesStatus(int id) {
        // Asynchronous lookup of the item's current shelves and collect status. On success both
        // values are copied into mCurrentModel, with null becoming 0, and then goToScenePath runs;
        // a missing body shows a server error toast.
        SimpleOkHttpUtils.getInstance().getShelvesStatus(new SimpleOkHttpUtils.RequestCallback<PoiItemStatusModel>() {
            @Override
            public void onNext(PoiItemStatusModel poiItemStatusModel) {
                if (poiItemStatusModel != null && poiItemStatusModel.result != null) {
                    mCurrentModel.shelvesStatus = poiItemStatusModel.result.shelvesStatus == null ? 0 : poiItemStatusModel.result.shelvesStatus;
                    mCurrentModel.collectStatus = poiItemStatusModel.result.collectStatus == null ? 0 : poiItemStatusModel.result.collectStatus;
                    goToScenePath(mCurrentModel);
                } else {
                    ToastUtil.showAnimToast(getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onMyError(MetaThrowable throwable) {
                // Failures show the network toast when offline, and are otherwise only logged, so
                // the user sees nothing.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showAnimToast(getResources().getString(R.string.net_work_error));
                } else {
                    MetaLogs.e(throwable.getMessage());
                }
            }
        }, id);
    }

    /**
     * Handles the return from login. A null item sends the user to the explore page; otherwise the
     * stored intent item is cleared and its status is fetched again before navigating.
     */
    public void onLoginEvent(HomeBannerModel.ResultModel.HomeBannerItem intentModel) {
        if (intentModel == null) {
            openExplorePage();
        } else {
            //查询上架状态，然后跳转
            UserInfoManager.getInstance().setIntentModel(null);
            mCurrentModel = intentModel;
            getShelvesStatus(mCurrentModel.id);
        }
    }

    public void onUnityStarted() {
        // From here on, goToScenePath switches scenes directly instead of parking them.
        mIsUnityStarted = true;
        // An item parked by goToScenePath behind the loader has its status queried again before
        // switching scenes.
        if (LoadingUtil.isShowing() && mBinding.tvHolder.getTag() != null) {
            LoadingUtil.hideDismiss();
            mCurrentModel =
                    (HomeBannerModel.ResultModel.HomeBannerItem)
                            mBinding.tvHolder.getTag();
            getShelvesStatus(mCurrentModel.id);
            // Clearing the tag ensures the parked item is replayed only once.
            mBinding.tvHolder.setTag(null);
        }
    }

    private void startLoadingAnim() {
        // Shows the overlay only if it is not already showing, so repeated parked taps do not
        // stack overlays.
        if (!LoadingUtil.isShowing()) {
            LoadingUtil.showLoading(((Activity) getContext()), "loading_text.json", getResources().getColor(R.color.black_60));
        }
    }

    /**
     * Clears the refresh layout's no-more flag and enables load-more only when more pages exist.
     * The end footer is added at most once when the list is complete and removed when more data
     * can load.
     */
    private void updateEndViewStatus(boolean isNoMore) {
        mBinding.smartRefreshHeader.resetNoMoreData();
        mBinding.smartRefreshHeader.setEnableLoadMore(!isNoMore);
        if (isNoMore) {
            if (mRvAdapter.getFooterLayoutCount() <= 0) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_view_list_end, null);
                mRvAdapter.addFooterView(view);
            }
        } else {
            if (mRvAdapter.getFooterLayoutCount() > 0) {
                mRvAdapter.removeAllFooterView();
            }
        }
    }


    private void addHeaderView(String title) {
        // The header count check keeps a single title header even if this runs again.
        if (mRvAdapter.getHeaderLayoutCount() <= 0) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.header_view_meta_title, null);
            TextView tvTitle = view.findViewById(R.id.tvMetaTitle);
            tvTitle.setText(title);
            mRvAdapter.addHeaderView(view);
        }
    }

    private void getHomeBannerList() {
        //请求轮播图列表，然后如果有，就刷新轮播图，没有，就不刷新
        SimpleOkHttpUtils.getInstance().getHomeBannerData(new SimpleOkHttpUtils.RequestCallback<HomeBannerModel>() {
            @Override
            public void onNext(HomeBannerModel homeBannerModel) {
                // A null or empty response leaves the existing banner and its data as they are.
                if (homeBannerModel != null
                        && homeBannerModel.result != null
                        && homeBannerModel.result.list != null
                        && homeBannerModel.result.list.size() > 0) {
                    mVpData.clear();
                    mVpData.addAll(homeBannerModel.result.list);
                    // A new adapter is built on each success so the pager shows the refreshed list
                    // from its first page.
                    mVpAdapter = new MetaCityVpPagerAdapter(getContext(), mVpData);
                    mBinding.vpHomeBanner.setAdapter(mVpAdapter);
                    mBinding.vpHomeBanner.setCurrentItem(0);
                    mBinding.bannerIndicator.setTotalCount(homeBannerModel.result.list.size());
                    // With one banner or none the indicator is hidden but still takes up its
                    // space.
                    if (homeBannerModel.result.list.size() <= 1) {
                        mBinding.bannerIndicator.setVisibility(INVISIBLE);
                    } else {
                        mBinding.bannerIndicator.setVisibility(VISIBLE);
                    }
                    // The first page is selected again after 500ms, which resyncs the indicator
                    // after setting a new adapter.
                    mBinding.bannerIndicator.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.bannerIndicator.setSelectedPos(0);
                        }
                    }, 500);
                    mVpAdapter.setOnItemClickListener((view, position) -> {
                        if (isOpen()) {
                            return;
                        }
                        // The click uses the list from this response, which holds the same items
                        // that were copied into mVpData.
                        mCurrentModel = homeBannerModel.result.list.get(position);
                        getShelvesStatus(mCurrentModel.id);
                    });
                }
            }

            @Override
            public void onMyError(MetaThrowable throwable) {
                MetaLogs.e(throwable.getMessage());
            }
        });
    }

    private void getHomeRvList(int pageIndex) {
        // The pageIndex parameter is the page captured at call time, while
        // HomeDrawerLayout.this.pageIndex is the field, which may have changed by the time the
        // callback runs.
        SimpleOkHttpUtils.getInstance().getHomeRvData(new SimpleOkHttpUtils.RequestCallback<HomeBannerModel>() {
            @Override
            public void onNext(HomeBannerModel model) {
                if (model != null && model.result != null
                        && model.result.list != null && model.result.list.size() > 0) {
                    // Page 1 replaces the grid and ends the refresh; later pages append. Pages
                    // below 1 only end load-more.
                    if (pageIndex == 1) {
                        mRvAdapter.setNewData(model.result.list);
                        mBinding.smartRefreshHeader.finishRefresh();
                    } else if (pageIndex > 1) {
                        mRvAdapter.addData(model.result.list);
                    }
                    mBinding.smartRefreshHeader.finishLoadMore();
                    // The list is complete once totalCount is not above the items held. Example:
                    // totalCount 25 with 20 items loaded keeps load-more on; with 25 loaded the
                    // end footer appears.
                    updateEndViewStatus(model.result.totalCount > mRvAdapter.getData().size() ? false : true);
                } else {
                    // An empty first page clears the grid; footer and load-more state are left
                    // unchanged.
                    if (pageIndex == 1 && model != null && model.result != null
                            && model.result.list != null) {
                        mRvAdapter.setNewData(model.result.list);
                    }
                    mBinding.smartRefreshHeader.finishRefresh();
                    mBinding.smartRefreshHeader.finishLoadMore();
                }
            }

            @Override
            public void onMyError(MetaThrowable throwable) {
                MetaLogs.e(throwable.getMessage());
                // Rolls back only if the field still equals the failed page. Example: a page 3
                // failure sets the field to 2, but if a refresh has reset it to 1 meanwhile it
                // stays 1.
                if (pageIndex > 1 && HomeDrawerLayout.this.pageIndex == pageIndex) {
                    HomeDrawerLayout.this.pageIndex = pageIndex - 1;
                }
                // Both indicators are ended on failure so the refresh layout does not keep
                // spinning.
                mBinding.smartRefreshHeader.finishRefresh();
                mBinding.smartRefreshHeader.finishLoadMore();
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showAnimToast(getResources().getString(R.string.net_work_error));
                }
            }
        }, pageIndex);
    }

    public void setUserInfo(MetaUserInfoModel.ResultModel model) {
        // Replaces the avatar and name loaded from stored user info in initView, falling back to
        // the default header image if loading fails.
        Glide.with(getContext()).load(MetaL.getMediaBaseUrl(model.avatar))
                .error(R.mipmap.default_user_header_small)
                .placeholder(R.mipmap.default_user_header_small).into(mBinding.rivUserHeader);
        mBinding.tvUserName.setText(MetaStringUtils.getStringIfEmpty(model.nickName));
    }

    public void onPlanetAnimOver() {
        // Records that the planet animation has finished.
        mIsPlantAnimOver = true;
    }
}
