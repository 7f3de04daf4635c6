/*
 * Runs the Unity-based earth screen and bridges it to native Android pages. Unity requests reach
 * the dispatch* overrides and become native navigation, toasts, sharing or network calls. Native
 * input arrives through intents, EventBus subscribers, activity results and a bound location
 * service, and goes back to Unity through the SendUnityMsgHandler singleton. Native UI work and
 * scene tracking are delegated to one EarthUnityViewController, which receives the create, start,
 * resume, pause, stop, new-intent and destroy calls and each onUnitySceneChanged code. Startup is
 * staged: onCreate builds the controller and splash, onSplashVideoComplete starts location, SDK
 * and network work, and dispatchUnityStart sets mIsUnityStart so a deferred device-page request
 * can run.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.CustomMessage;

import com.dalsavel.doikki.videoplayer.tiktok.TikTok2Activity;
import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.push.MetaPushReceiver;
import com.dalsavel.metaverseimg.addproduct.AddProductActivity;
import com.dalsavel.metaverseimg.addproduct.PreAddProductActivity;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.base.NetworkConnectChangedReceiver;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.collection.MyCollectionActivity;
import com.dalsavel.metaverseimg.device.DeviceManagerActivity;
import com.dalsavel.metaverseimg.event.BindDeviceEventModel;
import com.dalsavel.metaverseimg.http.ShopHelper;
import com.dalsavel.metaverseimg.main.EarthInfoModel;
import com.dalsavel.metaverseimg.model.VersionModel;
import com.dalsavel.metaverseimg.search.PreSearchActivity;
import com.dalsavel.metaverseimg.searchresult.SearchResultActivity;
import com.dalsavel.metaverseimg.service.LocationService;
import com.dalsavel.metaverseimg.unitymeta.viewcontroller.EarthUnityViewController;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaPermissionUtils;
import com.dalsavel.metaverseimg.utils.MetaShareModel;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.SimpleOkHttpUtils;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.UmShareHelper;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.pet.cnn.ui.login.jpush.LoginUtils;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.setting.SettingActivity;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.ui.setting.userinfo.EditUserInfoActivity;
import com.pet.cnn.util.BitmapUtil;
import com.pet.cnn.util.FastClickUtil;
import com.pet.cnn.util.LoadingUtil;
import com.pet.cnn.util.SystemUtils;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地球页面
 *
 */
public class EarthUnityActivity extends BaseUnityActivity implements View.OnClickListener, CustomAdapt {
    private static final String TAG = "EarthUnityActivity";
    /**
     * Static handle to the latest instance, set in onCreate; onDestroy does not clear it.
     */
    public static EarthUnityActivity mActivity;
    private EarthUnityViewController mViewController;
    private Bundle mSavedInstanceState;
    /**
     * Intent-extra key for a single searched POI parcel handled in handleIntent; the _v2 key
     * carries an int type for the ZuiMei list, and _v3 carries a MapPoiModel returned to
     * onActivityResult.
     */
    public static final String SP_POI_DATA = "poi_data";
    public static final String SP_POI_DATA_v2 = "poi_data_v2";
    public static final String SP_POI_DATA_v3 = "poi_data_v3";
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first back
     * press in status 9001 always shows the hint rather than exiting.
     */
    private long firstTime;
    private SimpleOkHttpUtils mSimpleOkHttpUtils;

    /**
     * Set when the "close_video" EventBus string arrives; startPlayVideo refuses to open a video
     * within 700 ms of it.
     */
    private long mCloseVideoTime;
    /**
     * Device page key from a "bind_pg_key" intent; if Unity has not started, it is kept until
     * dispatchUnityStart opens the page and then sets it back to null.
     */
    private String mPageKey;
    private boolean mIsFromZuiMei;  //是否是 最美宇宙 跳转来的
    /**
     * Last POI parcel received through SP_POI_DATA; returnSearchResultPage resets it to null.
     */
    public MapPoiModel.ResultModel mSearchPoiModel;
    /**
     * Latest roaming-scene message posted on EventBus; dispatchSendDownLoadSize only proceeds when
     * its sceneId matches the one Unity reports.
     */
    private BaseUnityMessageModel<BaseUnityMessageModel.OSGBSceneModel> mRoamingModel;
    /**
     * Scenes handed to Unity by dispatchSendDownLoadSize, popped last-in-first-out by
     * dispatchOpenScene when Unity reports stateResult 1; the stack is created on first push.
     */
    private Stack<BaseUnityMessageModel.OSGBSceneModel> mOpenSceneStacks;
    private SendUnityMsgHandler mUnityMsgHandler;
    public Resources resources;
    /**
     * Watermark bitmaps decoded by setWaterBitmap at a size tied to the share width; they stay
     * null until then, which makes the share path decode them on demand.
     */
    private Bitmap scaleWaterLogo;
    private Bitmap scaleWaterScan;
    /**
     * Whether the last bound-device query returned at least one result; read when the planet
     * animation ends to choose between status 9003 and the guide page.
     */
    private boolean mHasBondPlanet;
    /**
     * Becomes true once Unity reports animStatus 2; afterwards getDeviceInfoScene no longer
     * replays the planet animation.
     */
    private boolean mIsPlantAnimOver;
    /**
     * Set by dispatchUnityStart; while false, handleIntent defers the device page and delays
     * banner scene jumps.
     */
    public boolean mIsUnityStart = false;
    /**
     * Scene status codes, both starting at 9001. closeArScene restores oldSceneStatus when leaving
     * 9003, and onKeyDown only runs the double-back exit while currentSceneStatus is 9001.
     */
    public int currentSceneStatus = 9001;
    public int oldSceneStatus = 9001;
    /**
     * When true, returnPreSearchPage skips reopening the search page once; every call to it resets
     * the flag to false.
     */
    public boolean mIsQuitZM;
    /**
     * Result of the camera request made in onCreate; getDeviceInfoScene calls
     * SystemUtils.reBootApp if a later grant arrives while this is still false.
     */
    private boolean mCameraPermissionGranted;
    private int mBindId;  //绑定星球的id

    //最美宇宙标签集合
    public static final List<LabelIconListModel.ResultModel> mLabelList = new ArrayList<>(16);
    /**
     * Created and registered in registerNetWorkReceiver; onDestroy unregisters it and sets it to
     * null so it is unregistered only once.
     */
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;
    private HomeBannerModel.ResultModel.HomeBannerItem mCurrentShareModel;  //分享选中的item

    /**
     * Order matters: the controller is built on the base class's mFlRootContainer before
     * addSplashView, which calls into it. The EventBus registration here pairs with the unregister
     * in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        requestCameraPermission();
        mActivity = this;
        resources = getResources();
        mSimpleOkHttpUtils = SimpleOkHttpUtils.getInstance();
        mSavedInstanceState = savedInstanceState;
        EarthActivityManager.getManager().addActivity(this);
        mUnityMsgHandler = SendUnityMsgHandler.getInstance();
        mViewController = new EarthUnityViewController(this, mFlRootContainer);
        mViewController.onCreate(savedInstanceState);
        addSplashView();
        registerNetWorkReceiver();
    }

    /**
     * AutoSize CustomAdapt: because isBaseOnWidth returns true, the layout is scaled so the screen
     * width counts as 375 design dp.
     */
    @Override
    public float getSizeInDp() {
        return 375.0f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Width used when decoding the share watermarks after the splash video; the share path's
     * fallback call passes the same value, 960.
     */
    private static final float CONFIG_WIDTH = 960.0f;//配置文件的宽度

    //竖屏和横屏 改变时 适配的尺寸不一致问题
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MetaLogs.e("----横竖屏changed----", newConfig.toString());
        // AutoSize's screen width is updated before super is called. In landscape the second entry
        // of getScreenSize is used, and in portrait the first; any other orientation leaves it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(this)[1]);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(this)[0]);
        }
        super.onConfigurationChanged(newConfig);
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts and forwards each
     * connected flag to the controller. The null check skips forwarding once onDestroy has cleared
     * mViewController.
     */
    private void registerNetWorkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        networkConnectChangedReceiver.setOnNetworkChangeListener(new NetworkConnectChangedReceiver.OnNetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean isConnected) {
                MetaLogs.e("网络状态：" + isConnected);
                if (mViewController != null) {
                    mViewController.onNetworkChange(isConnected);
                }
            }
        });
        registerReceiver(networkConnectChangedReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewController.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewController.onStop();
    }

    /**
     * The controller sees the new intent first, then quitFlag is reset through reInit, and only
     * then are the extras handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mViewController.onNewIntent(intent);
        reInit();

        handleIntent(intent);
    }

    /**
     * Dispatches on the first matching extra key, checked in a fixed order: SP_POI_DATA,
     * SP_POI_DATA_v2, "pushKey", "bind_pg_key", "close_explore_page", "home_rv_item". An intent
     * with several keys is handled by the first only, and one with no extras or none of these keys
     * does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey(SP_POI_DATA)) {
                // The parcel must be a MapPoiModel.ResultModel whose scene string parses as an
                // int; otherwise Integer.parseInt throws NumberFormatException out of
                // handleIntent.
                if (intent.getParcelableExtra(SP_POI_DATA) instanceof MapPoiModel.ResultModel) {
                    MapPoiModel.ResultModel resultModel = intent.getParcelableExtra(SP_POI_DATA);
                    mSearchPoiModel = resultModel;
                    //模拟 3D场景 传递过来的数据
                    BaseUnityMessageModel.OSGBSceneModel sceneModel = new BaseUnityMessageModel.OSGBSceneModel();
                    sceneModel.sceneId = Integer.parseInt(resultModel.scene);  //sceneId--->唯一标识id
                    sceneModel.videoUrl = resultModel.video;
                    sceneModel.videoTitle = resultModel.name;
                    sceneModel.videoDesc = resultModel.content;
                    sceneModel.id = resultModel.id;
                    sceneModel.collectStatus = 2;
                    sceneModel.state = 1;
                    startRoamingFromSearch(sceneModel);
                }
            } else if (extras != null && extras.containsKey(SP_POI_DATA_v2)) {
                mIsFromZuiMei = true;
                // A missing or -1 type does nothing beyond marking the ZuiMei origin, which
                // onKeyDown and returnPreSearchPage read.
                int type = intent.getIntExtra(SP_POI_DATA_v2, -1);
                if (type != -1) {
                    SendUnityMsgHandler.getInstance().sendPoiDataList2Unity(type);
                    mViewController.onUnitySceneChanged(90034);
                }
            } else if (extras != null && extras.containsKey("pushKey")) {
                handlePushIntent(extras);
            } else if (extras != null && extras.containsKey("bind_pg_key")) {
                mPageKey = extras.getString("bind_pg_key");
                mBindId = extras.getInt("bindPlanetId");
                // Before Unity starts, only a loading indicator is shown, and the key and id stay
                // in fields for dispatchUnityStart. After start, an empty key does nothing.
                if (mIsUnityStart) {
                    if (!MetaStringUtils.isEmpty(mPageKey)) {
                        SendUnityMsgHandler.getInstance().openDevicePage(mPageKey, mBindId);
                        mViewController.onUnitySceneChanged(90021);
                    }
                } else {
                    LoadingUtil.showLoading(this);
                }
            } else if (extras != null && extras.containsKey("close_explore_page")) {
                // Same teardown as dispatchSwitchStarExplore's state 2, except that Unity is also
                // sent sendSwitchStarExplorer(2) here.
                if (extras.getBoolean("close_explore_page")) {
                    mViewController.mViewLayerStack.clear();
                    SendUnityMsgHandler.getInstance().sendSwitchStarExplorer(2);
                    mViewController.closeExplorePage(false);
                    mViewController.onUnitySceneChanged(9001);
                }
            } else if (extras != null && extras.containsKey("home_rv_item")) {
                HomeBannerModel.ResultModel.HomeBannerItem bannerItem = extras.getParcelable("home_rv_item");
                // Before Unity starts, the jump is handed to ThreadUtils.runOnUiThread with 300L
                // instead of running at once.
                if (!mIsUnityStart) {
                    ThreadUtils.runOnUiThread(()->{
                        mViewController.goToScenePath(bannerItem);
                    },300L);
                } else {
                    mViewController.goToScenePath(bannerItem);
                }
            }
        }
    }

    /**
     * Two passes per resource. Bounds-only decoding gives the source size, the target width is a
     * fixed fraction of unityWidth, and the height keeps the aspect ratio. The second decode then
     * applies the sample size. With unityWidth 960, the logo target is 0.26481482 × 960 ≈ 254 px
     * wide and the scan image ≈ 195 px.
     */
    public void setWaterBitmap(float unityWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.Options options1 = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        options1.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(resources, R.mipmap.water_logo, options);
        BitmapFactory.decodeResource(resources, R.mipmap.water_scan_pic, options1);

        float scaleWaterLogoWidth = 0.26481482f * unityWidth;
        float scaleWaterLogoHeight = scaleWaterLogoWidth * options.outHeight * 1.0f / options.outWidth;

        float scaleWaterScanWidth = unityWidth * 0.2037037f;
        float scaleWaterScanHeight = scaleWaterScanWidth * options1.outHeight * 1.0f / options1.outWidth;

        calculateInSampleSize(options, (int) scaleWaterLogoWidth, (int) scaleWaterLogoHeight);
        calculateInSampleSize(options1, (int) scaleWaterScanWidth, (int) scaleWaterScanHeight);

        options.inJustDecodeBounds = false;
        options1.inJustDecodeBounds = false;
        scaleWaterLogo = BitmapFactory.decodeResource(resources, R.mipmap.water_logo, options);
        scaleWaterScan = BitmapFactory.decodeResource(resources, R.mipmap.water_scan_pic, options1);
    }

    /**
     * Picks the largest power of two that keeps both halved dimensions above the request, so the
     * decoded image stays at least about the requested size. Example: a 1000×500 source with a
     * 254×127 request gives half sizes 500×250. At 1, 250 > 127 and 500 > 254, so the size doubles
     * to 2. At 2, 125 is not above 127 and the loop stops, decoding at 500×250.
     */
    private void calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
    }

    private void handlePushIntent(Bundle extras) {
        MetaLogs.debug(extras.getString("pushKey"));
    }

    /**
     * quitFlag belongs to the base class; -1 is written on every new intent.
     */
    private void reInit() {
        quitFlag = -1;
    }

    /**
     * The keep-screen-on flag is set only while the activity is resumed and is cleared again in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mViewController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mViewController.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void onUnityPlayerUnloaded() {
        MetaLogs.debug(TAG, "onUnityPlayerUnloaded");
    }

    @Override
    public void onUnityPlayerQuitted() {
        super.onUnityPlayerQuitted();
        MetaLogs.debug(TAG, "onUnityPlayerQuitted");
    }

    /**
     * After super, the controller is destroyed and dropped. Then the network receiver, EventBus
     * registration, pending HTTP disposables and every pending callback and message on the app's
     * global handler are cleared. The location service is unbound only if bindService reported
     * success.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewController.onDestroy();

        mViewController = null;
        if (networkConnectChangedReceiver != null) {
            unregisterReceiver(networkConnectChangedReceiver);
            networkConnectChangedReceiver = null;
        }
        EventBus.getDefault().unregister(this);
        mSimpleOkHttpUtils.clearDisposable();
        MetaApp.mContext.getGlobalHandler().removeCallbacksAndMessages(null);
        if (mIsLocationBound) {
            unbindService(locationConn);
        }
    }

    @Override
    public void addSplashView() {
        mViewController.addSplashView(9002);
    }

    @Override
    public void removeSplashView() {

    }

    //根据id 查询poi的详情
    private void getMyPoiCardDetail(int poiId) {
        // Goes through the controller, unlike the public getPoiCardDetail, which calls the HTTP
        // helper directly with a caller's callback.
        mViewController.getPoiCardDetail(poiId);
    }

    //--------------最美宇宙回调---------------
    public void returnHomeShowCard(MapPoiModel.ResultModel poiData) {
        // Leaves ZuiMei first, which sets status 9002, then hands the POI to Unity and loads its
        // card.
        closeZuiMeiPage();
        SendUnityMsgHandler.getInstance().sendPoiData2Unity(poiData);
        getMyPoiCardDetail(poiData.id);
    }

    //--------------切2D地图---------------
    public void switch2DMap(BaseUnityMessageModel.UnitySwitchEarthModel earthModel) {
        // Opens the native map and zooms it to Unity's latitude and longitude at level 3; the
        // coordinates are converted with String.valueOf because the POI model holds them as
        // strings.
        mViewController.addMetaMapView();
        MapPoiModel.ResultModel poiModel = new MapPoiModel.ResultModel();
        poiModel.latitude = String.valueOf(earthModel.lat);
        poiModel.longitude = String.valueOf(earthModel.lon);
        poiModel.zoomLevel = 3f;
        mViewController.animateTargetPoiZoom(poiModel);
    }

    /**
     * Returns true at once when the user is logged in. Otherwise it starts the login flow with
     * intentAction and returns false so the caller stops; onLoginSuccessEvent later switches on
     * the intentAction of the LoginModel it receives.
     */
    @Override
    public boolean checkLogin(int intentAction) {
        if (UserInfoManager.getInstance().hasLogin()) {
            return true;
        } else {
            LoginUtils.getInstance().startLogin(this, intentAction);
            return false;
        }
    }

    //--------------------------------------------------Switch-------------------------------------------------------

    @Override
    protected void dispatchUploadCrashMsg(BaseUnityMessageModel.UploadCrashMsg message) {
        // Logs Unity's crash report and then throws a RuntimeException carrying it, so the report
        // surfaces as an unchecked exception from this dispatch call.
        MetaLogs.e(message);
        throw new RuntimeException(MetaStringUtils.getStringIfEmpty("unity-crash-start||") + message);
    }

    @Override
    protected void dispatchGoShopPage(BaseUnityMessageModel.GoShopPage page) {
        // Both URLs are written to ShopHelper's static fields before goTbShop is called.
        ShopHelper.tbShopHomeIntent = page.shopUrl;
        ShopHelper.tbShopHomeWebUrl = page.webUrl;
        ShopHelper.goTbShop(this);
    }

    @Override
    protected void dispatchGoLightStar() {
        Intent intent = new Intent(this, AddProductActivity.class);
        intent.putExtra("actionIntent", "goLight");
        startActivity(intent);
    }

    @Override
    protected void dispatchOpenBindDeviceList(BaseUnityMessageModel.OpenBindDeviceList deviceList) {
        // Nothing opens without a network. Otherwise the encrypted id, password and bound-planet
        // count from Unity are passed as extras.
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            ToastUtil.showAnimToast(getString(R.string.net_work_error));
            return;
        }
        Intent intent = new Intent(this, DeviceManagerActivity.class);
        intent.putExtra("idEncrypt", deviceList.idEncrypt);
        intent.putExtra("pwdEncrypt", deviceList.pwdEncrypt);
        intent.putExtra("bindPlanetCount", deviceList.bindPlanetCount);
        DeviceManagerActivity.startDeviceViewPage(this, intent);
    }

    @Override
    protected void dispatchShowNativeToast(BaseUnityMessageModel.ShowNativeToastMessage toastMessage) {
        // Shown on whatever activity EarthActivityManager reports as current; toastTime 0 maps to
        // 1000 ms and any other value to 1800 ms.
        ToastUtil.showAnimTimeToast(EarthActivityManager.getManager().currentActivity(), toastMessage.toastTxt,
                (toastMessage.toastTime == 0 ? 1000 : 1800));
    }

    @Override
    protected void dispatchOpen3DPlanetPage(BaseUnityMessageModel.Open3DPlanetPage message) {
        // Stores Unity's star name on the controller before showing the Unity main view.
        mViewController.mCurrent3DPlanetType = message.starName;
        mViewController.showUnityMain();
    }

    //分享的子线程
    @Override
    protected void dispatchShareMsgOnSubThread(BaseUnityMessageModel.ShareMsg message) {
        MetaShareModel shareModel = new MetaShareModel();
        // With no selected item nothing is shared. Any shareState other than 0 or 1 sets only the
        // host, state and platform.
        if (mCurrentShareModel != null) {
            shareModel.hostActivity = this;
            shareModel.shareState = message.shareState;
            shareModel.sharePlatform = MetaStringUtils.getStringIfEmpty(message.platfromPath);

            //分享到保存图片到手机或第三方
            if (shareModel.shareState == 1) {
                if (message.isPhotoAlbum) {
                    shareModel.sharePlatform = "保存到相册";
                }
                Bitmap bitmap = BitmapUtil.base64ToBitmap(message.pictureData);

                if (scaleWaterLogo == null || scaleWaterScan == null) {
                    setWaterBitmap(960);
                }
                shareModel.base64Image = BitmapUtils.generateSceneShareBitmap(scaleWaterLogo, scaleWaterScan, bitmap);
            } else if (shareModel.shareState == 0) {  //分享图标+链接
                shareModel.title = "元宇宙" + MetaStringUtils.getStringIfEmpty(mCurrentShareModel.name);
                shareModel.content = "我正在探索元宇宙" + MetaStringUtils.getStringIfEmpty(mCurrentShareModel.name) + "，快来围观！";
                shareModel.shareIconUrl = MetaL.getMediaBaseUrl(mCurrentShareModel.img);
                shareModel.webUrl = MetaL.HomeDownloadPage;
            }
            // The share itself is started on the UI thread, whatever thread this dispatch runs on.
            ThreadUtils.runOnUiThread(() -> {
                UmShareHelper.startShare(shareModel);
            });
        }
    }

    @Override
    protected void dispatchOpenPlanetAnim(BaseUnityMessageModel.FirstOpenPlanetAnim message) {
        // Only animStatus 2 is acted on. The explorer is started and the controller told; then
        // mHasBondPlanet from the last device query chooses status 9003 (skipped if already there)
        // or the guide page.
        if (message.animStatus == 2) {  //动画结束
            //通知unity 开始本初星的探测
            SendUnityMsgHandler.getInstance().sendSwitchStarExplorer(1);
            mIsPlantAnimOver = true;
            mViewController.onPlanetAnimOver();
            if (mHasBondPlanet) {
                //通知前端界面
                if (currentSceneStatus != 9003) {
                    mViewController.onUnitySceneChanged(9003);
                }
            } else {
                //跳转到《起飞准备》页面
                startAddDeviceGuidePage();
            }
        }
    }

    /**
     * 右上角分享
     * @param currentShareModel ----首页选中的那个item 数据
     */
    public void onShareItemModelChanged(HomeBannerModel.ResultModel.HomeBannerItem currentShareModel) {
        // Kept for dispatchShareMsgOnSubThread; while it is null, share messages are ignored.
        mCurrentShareModel = currentShareModel;
    }

    //------------------------------------------------------------------------------------------------------------

    private final Runnable lazyTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Loads labels with type argument 2 into the static mLabelList that getPoiIconByLabel scans.
     * The list is replaced only when both data and result are non-null, and an error keeps the old
     * list.
     */
    private void startLazyRequest() {
        //标签数据
        mSimpleOkHttpUtils.getLabelList(new SimpleOkHttpUtils.RequestCallback<LabelIconListModel>() {
            @Override
            public void onNext(LabelIconListModel data) {
                if (data != null && data.result != null) {
                    mLabelList.clear();
                    mLabelList.addAll(data.result);
                }
            }

            @Override
            public void onMyError(MetaThrowable e) {
            }
        }, 2);
    }

    //-----------------开屏视频播放完毕-----------------
    public void onSplashVideoComplete() {
        // Deferred startup after the splash video: binds the location service, initialises
        // third-party SDKs, and loads labels and China POI data. It also decodes the watermarks on
        // a sub-thread at CONFIG_WIDTH and checks for a version update; a failed update check is
        // only printed.
        bindLocationService();
        MetaApp.mContext.initThirdSdk();
        startLazyRequest();
        mViewController.preloadChinaPoiData();
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                setWaterBitmap(CONFIG_WIDTH);
            }
        });
        mSimpleOkHttpUtils.getVersionUpdateInfo(new SimpleOkHttpUtils.RequestCallback<VersionModel>() {
            @Override
            public void onNext(VersionModel data) {
                EarthUnityHelper.parseVersionInfo(data, EarthUnityActivity.this);
            }

            @Override
            public void onMyError(MetaThrowable e) {
                e.printStackTrace();
            }
        });
    }

    //开始播放视频
    public void startPlayVideo(String url) {
        // The POI card is removed even when the video is refused. Example: a close at t = 10000 ms
        // blocks opening until after 10700 ms.
        mViewController.removePoiCardView();
        if (System.currentTimeMillis() - mCloseVideoTime > 700) {
            TikTok2Activity.startWithViewModel(EarthUnityActivity.this, url);
        } else {
            MetaLogs.e("操作太频繁");
        }
    }

    //进入设置界面
    public void startSettingPage() {
        Intent intent = new Intent(EarthUnityActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Sends Unity a message whose only field set here is actionCode "StartupCompleted".
     */
    public void startupCompleted() {
        BaseUnityMessageModel<String> messageModel = new BaseUnityMessageModel<>();
        messageModel.actionCode = "StartupCompleted";
        SendUnityMsgHandler.getInstance().startupCompletedMessage(messageModel);
    }

    //开始漫游点
    public void startRoaming(BaseUnityMessageModel.OSGBSceneModel sceneModel) {
        // Both roaming entry points set scene state 1 and local id 90032 before asking Unity to
        // switch; dispatchOpenScene later applies that id through the controller.
        sceneModel.state = 1;
        sceneModel.localCurrentId = 90032;
        SendUnityMsgHandler.getInstance().switchRoamingScene(sceneModel);
    }

    //从搜索页面到漫游点
    public void startRoamingFromSearch(BaseUnityMessageModel.OSGBSceneModel sceneModel) {
        sceneModel.state = 1;
        sceneModel.localCurrentId = 90032;
        SendUnityMsgHandler.getInstance().switchRoamingScene(sceneModel);
    }

    //进入某个漫游点的回调
    public void onOpenRoamingSceneCallback(BaseUnityMessageModel.OSGBSceneModel sceneModel) {
        //查询点的详情
        getMyPoiCardDetail(sceneModel.id);
    }

    //相机权限判断
    private void requestCameraPermission() {
        // Records only the grant outcome; getDeviceInfoScene compares a later grant against it.
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        MetaPermissionUtils.requestPermissions(this, permissions, new IPermissionResult() {
            @Override
            public void onGranted() {
                mCameraPermissionGranted = true;
            }

            @Override
            public void onDenied() {
                mCameraPermissionGranted = false;
            }
        });
    }

    //从探测器界面到 ar界面
    public void openArSceneFrom3DPage() {
        // Opening AR needs the camera. When granted, Unity gets "OpenARPage" and the status moves
        // to 9003, unless it is already 9003; a denial does nothing.
        String[] permissions = {Manifest.permission.CAMERA};
        MetaPermissionUtils.requestPermissions(this, permissions, new IPermissionResult() {
            @Override
            public void onGranted() {
                if (currentSceneStatus != 9003) {
                    mUnityMsgHandler.sendSimpleActionCodeMsg("OpenARPage");
                    mViewController.onUnitySceneChanged(9003);
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    //获取绑定设备信息
    public void getDeviceInfoScene(boolean isFromHome) {
        // A result counts as a bound planet only with code 200 and a non-empty result list. Bound:
        // after a camera grant, the first visit plays the planet animation (status 90022), and
        // later visits switch the explorer on and move to 9003. Not bound: the animation plays if
        // it has not finished, otherwise the guide page opens. The POI card is removed unless the
        // call comes from home.
        mSimpleOkHttpUtils.getBoundDeviceInfo(new SimpleOkHttpUtils.RequestCallback<EarthInfoModel>() {
            @Override
            public void onNext(EarthInfoModel earthInfoModel) {
                if (!isFromHome) {
                    mViewController.removePoiCardView();
                }
                if (earthInfoModel != null && earthInfoModel.code == 200 && earthInfoModel.result != null && earthInfoModel.result.size() > 0) {
                    //点击进入3d页面
                    mHasBondPlanet = true;
                    String[] permissions = {Manifest.permission.CAMERA};
                    MetaPermissionUtils.requestPermissions(EarthUnityActivity.this, permissions, new IPermissionResult() {
                        @Override
                        public void onGranted() {
                            // A grant now, while the onCreate request had not recorded one, leads
                            // to SystemUtils.reBootApp instead of continuing.
                            if (!mCameraPermissionGranted) {
                                SystemUtils.reBootApp();
                                return;
                            }
                            if (!mIsPlantAnimOver) {
                                SendUnityMsgHandler.getInstance().sendOpenPlanetAnim(1);
                                mViewController.onUnitySceneChanged(90022);
                            } else {
                                SendUnityMsgHandler.getInstance().sendSwitchStarExplorer(1);
                                //动画播放完成,跳转的3D页面
                                if (currentSceneStatus != 9003) {
                                    mViewController.onUnitySceneChanged(9003);
                                }
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                } else {
                    mHasBondPlanet = false;
                    if (!mIsPlantAnimOver) {
                        SendUnityMsgHandler.getInstance().sendOpenPlanetAnim(1);
                        mViewController.onUnitySceneChanged(90022);
                    } else {
                        //跳转到《起飞准备》页面
                        startAddDeviceGuidePage();
                    }
                }
            }

            @Override
            public void onMyError(MetaThrowable e) {
                // On failure, the toast tells no network apart from other errors; a null error
                // shows nothing.
                if (e != null) {
                    e.printStackTrace();
                    checkIsNetworkError();
                }
            }
        });
    }

    //获取点位详情
    public void getPoiCardDetail(int poiId, SimpleOkHttpUtils.RequestCallback<MapRandomPoiModel> requestCallback) {
        mSimpleOkHttpUtils.getPoiCardDetails(poiId, requestCallback);
    }

    //跳转绑定页面, 星球动画场景时传递当前场景状态.
    private void startAddDeviceGuidePage() {
        Intent intent = new Intent(this, PreAddProductActivity.class);
        if (currentSceneStatus == 90022) {
            intent.putExtra("current_unit_scene", currentSceneStatus);
        }
        PreAddProductActivity.startMinePage(this, intent);
    }

    private void checkIsNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
            ToastUtil.showAnimToast(this, getResources().getString(R.string.net_work_error));
        } else {
            ToastUtil.showAnimToast(this, getResources().getString(R.string.network_error_unknown));
        }
    }

    //-------------------Unity Callback-------------------
    @Override
    public void quitApp() {
        MetaLogs.debug("quitApp");
        MetaLogs.debug(Thread.currentThread().getName());
        super.quitApp();
    }

    @Override
    public void unload() {
        MetaLogs.debug("unload");
        MetaLogs.debug(Thread.currentThread().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(CustomMessage customMessage) {
        if (customMessage != null) {
            if (EarthActivityManager.getManager().currentActivity() instanceof EarthUnityActivity) {
                MetaLogs.debug(customMessage.message);
                if (!MetaStringUtils.isEmpty(customMessage.message)) {
                    // The message text must be a numeric POI id; other text is ignored. It is only
                    // handled while this activity is the current one.
                    try {
                        mViewController.getPoiCardDetail(Integer.parseInt(customMessage.message), true);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * String events from EventBus; strings with no case are only logged. "close_video" feeds the
     * 700 ms guard in startPlayVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleEvent(String event) {
        MetaLogs.debug(event);
        switch (event) {
            case "SettingLoginOut":  // 地球页的，退出账号
                mViewController.closeDrawerView();
                break;
            case "SettingLoginOutDelete":
                ToastUtil.showAnimToast(this, "注销成功");
                mViewController.closeDrawerView();
                break;
            case "showUnBondToast":
                ToastUtil.showAnimToast(this, "解绑成功");
                break;
            case "close_video":
                MetaLogs.debug("关闭视频");
                mCloseVideoTime = System.currentTimeMillis();
                break;
            case "change_to_main":   //关闭巡航探测界面回调
                mViewController.onUnitySceneChanged(9001);
                break;
        }
    }

    /**
     * A POI posted on EventBus is shown on the native map at zoom 16; null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCardEvent(MapPoiModel.ResultModel poiModel) {
        if (poiModel != null) {
            poiModel.zoomLevel = 16f;
            mViewController.animateTargetPoiZoomOut(poiModel);
        }
    }

    /**
     * Only stored here; dispatchSendDownLoadSize uses it once Unity reports a matching sceneId. A
     * null post keeps the previous model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoamingSceneEvent(BaseUnityMessageModel<BaseUnityMessageModel.OSGBSceneModel> message) {
        if (message != null) {
            mRoamingModel = message;
        }
    }

    //---更新个人信息---
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(MetaUserInfoModel.ResultModel resultModel) {
        // Only a non-null result shows the saved toast and pushes the new profile into the
        // controller.
        if (resultModel != null) {
            ToastUtil.showAnimToast("保存成功");
            mViewController.setUserInfo(resultModel);
        }
    }

    //登录成功!!
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginModel loginModel) {
        // Only avatar and nickname are copied, so loginModel.result.memberInfo must be present.
        // The LoginModel's intentAction then picks the follow-up; values with no case just update
        // the user info and log. Case 107 reads the stored intent model and leaves it in place,
        // while 108 clears it before the network check.
        MetaUserInfoModel.ResultModel resultModel = new MetaUserInfoModel.ResultModel();
        resultModel.avatar = loginModel.result.memberInfo.avatar;
        resultModel.nickName = loginModel.result.memberInfo.nickName;
        mViewController.setUserInfo(resultModel);
        MetaPushReceiver.setAlias();
        ToastUtil.showAnimToast(this, "登录成功");
        int intentAction = loginModel.intentAction;
        switch (intentAction) {
            case 100:   //点击 添加 星球
                getDeviceInfoScene(false);
                break;
            case 101:  //地球页点击 头像
                mViewController.openDrawLayout();
                break;
            case 103:
                startSearchPage(false);
                break;
            case 104:
                startSettingPage();
                break;
            case 105:
                moveToTarget();
                break;
            case 106:
                mViewController.onDispatchLoginEvent(null);
                break;
            case 107:   //首页atp的item
                HomeBannerModel.ResultModel.HomeBannerItem bannerItem = (HomeBannerModel.ResultModel.HomeBannerItem) UserInfoManager.getInstance().getIntentModel();
                mViewController.onDispatchLoginEvent(bannerItem);
                break;
            case 108:  //登录独立h5
                HomeBannerModel.ResultModel.HomeBannerItem webItem = (HomeBannerModel.ResultModel.HomeBannerItem) UserInfoManager.getInstance().getIntentModel();
                UserInfoManager.getInstance().setIntentModel(null);
                if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
                    ToastUtil.showAnimToast(MetaApp.mContext.getString(R.string.net_work_error));
                    return;
                }
                Intent intent = new Intent(this, FullScreenWebActivity.class);
                intent.putExtra("intent_url_key", webItem.h5Url);
                intent.putExtra("intent_url_title", webItem.name);
                intent.putExtra("intent_url_screenOrientation", webItem.isHorizontal == 1);
                FullScreenWebActivity.startWebActivity(this, intent);
                break;
        }
        MetaLogs.debug(intentAction);
    }

    //退出最美宇宙
    public void closeZuiMeiPage() {
        // Moves to status 9002 before telling Unity to quit ZuiMei.
        mViewController.onUnitySceneChanged(9002);
        SendUnityMsgHandler.getInstance().sendQuitZuiMei2Unity();
    }

    //----keyDown

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes ZuiMei while it was entered from an intent and the status
        // is 90034. In status 9001, two back presses within 2000 ms exit: a press at t = 5000
        // shows the hint, one at 6500 calls finishApp, and one at 7500 instead would show the hint
        // again. Other cases go to the base class.
        if (mIsFromZuiMei && currentSceneStatus == 90034) {
            closeZuiMeiPage();
            return true;
        }
        if (currentSceneStatus == 9001 && keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtil.showAnimToast(this, "再按一次返回键退出");
                firstTime = System.currentTimeMillis();
            } else {
                finishApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //关闭漫游点
    public void onCloseRoamingSceneCallback() {
        mViewController.onUnitySceneChanged(9001);
    }

    //关闭ar
    public void closeArScene() {
        // Acts only in status 9003 and goes back to whatever oldSceneStatus holds.
        if (currentSceneStatus == 9003) {
            mViewController.onUnitySceneChanged(oldSceneStatus);
            FastClickUtil.isFastClick(800, 100);   //退出手势，和按钮一起时，插口快速
        }
    }

    /**
     * Request code 1234 ties this launch to onActivityResult, and the flags bring an existing
     * search activity to the front instead of stacking a new one. Unity is told about the search
     * view after the launch call.
     */
    public void startSearchPage(boolean isStartAr) {
        mViewController.removePoiCardView();
        Intent intent = new Intent(this, PreSearchActivity.class);
        intent.putExtra("map_type", mViewController.getMapStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 1234);
        //通知unity 进入搜索界面
        SendUnityMsgHandler.getInstance().sendEnterSearchViewMessage(true);
    }

    /**
     * Posts "bring_to_front" on EventBus and clears mSearchPoiModel before reordering the result
     * page to the front.
     */
    public void returnSearchResultPage() {
        EventBus.getDefault().post("bring_to_front");
        mSearchPoiModel = null;
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Always clears the ZuiMei origin and the POI card; the search page reopens unless mIsQuitZM
     * is set.
     */
    public void returnPreSearchPage() {
        mIsFromZuiMei = false;
        mViewController.removePoiCardView();
        if (!mIsQuitZM) {
            Intent intent = new Intent(this, PreSearchActivity.class);
            intent.putExtra("map_type", mViewController.getMapStatus());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        mIsQuitZM = false;
    }

    //跳转到随机点位
    public void moveToTarget() {
        // A random POI with both coordinates goes to the native map at zoom 16 when map status is
        // 2; otherwise it goes to Unity and its card is loaded. Missing coordinates are only
        // logged, and errors are ignored. data.result must be non-null.
        mSimpleOkHttpUtils.queryRandomPOI(new SimpleOkHttpUtils.RequestCallback<MapRandomPoiModel>() {
            @Override
            public void onNext(MapRandomPoiModel data) {
                MapPoiModel.ResultModel model = data.result;
                if (model.latitude == null || model.longitude == null) {
                    MetaLogs.e("数据为空");
                } else {
                    if (mViewController.getMapStatus() == 2) {
                        model.isResultFromAMap = false;
                        model.zoomLevel = 16f;
                        mViewController.animateTargetPoiZoomOut(model);
                    } else {
                        SendUnityMsgHandler.getInstance().sendPoiData2Unity(model);
                        getMyPoiCardDetail(model.id);
                    }
                }
            }

            @Override
            public void onMyError(MetaThrowable e) {
            }
        });
    }

    //bind绑定服务
    private void bindLocationService() {
        // bindService's return value records whether the bind was accepted, which onDestroy checks
        // before unbinding.
        mIsLocationBound = bindService(new Intent(this, LocationService.class), locationConn, Service.BIND_AUTO_CREATE);
        MetaLogs.debug(mIsLocationBound);
    }

    private LocationService mLocationService;
    private boolean mIsLocationBound;
    /**
     * On connect, the binder yields the service and a listener is attached; error code 0 means
     * success. Map status 1 sends the coordinates to Unity, and any other status adds a native map
     * point. Failures are logged with their code and info.
     */
    ServiceConnection locationConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationService.LocationResultBinder binder = (LocationService.LocationResultBinder) service;
            mLocationService = binder.getService();
            mLocationService.setOnLocationListener(new LocationService.OnLocationResultListener() {
                @Override
                public void onResult(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            MetaLogs.e("AmapError", aMapLocation);
                            if (mViewController.getMapStatus() == 1) {
                                SendUnityMsgHandler.getInstance().sendLocationMsg2Unity(true, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            } else {
                                mViewController.addLocationPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            }
                        } else {
                            MetaLogs.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    //重新定位接口
    public void requestLocation() {
        // A no-op until the service connection has delivered the service.
        if (mLocationService != null) {
            mLocationService.requestLocation();
        }
    }

    /**
     * Request 300 asks Unity to close its video, and 1010 does nothing. Request 1234 handles a
     * search pick only when resultCode is also 1234.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1010:
                break;
            case 300:   //视频返回时,重新唤起Unity
                mUnityMsgHandler.sendSimpleActionCodeMsg("CloseVideo");
                break;
            case 1234:
                if (resultCode == 1234) {
                    MapPoiModel mapPoiModel = data.getParcelableExtra(SP_POI_DATA_v3);
                    // An empty list returns; a POI whose name equals R.string.guess_like triggers
                    // a random jump instead.
                    if (mapPoiModel == null || mapPoiModel.result.size() <= 0) {
                        return;
                    }
                    MapPoiModel.ResultModel poiModel = mapPoiModel.result.get(0);
                    if (poiModel != null && getResources().getString(R.string.guess_like).equals(poiModel.name)) {
                        moveToTarget();
                        return;
                    }
                    // Map status 1 hands the POI to Unity: a zoom of exactly 10.5 sends it with
                    // message "2", and other POIs load their card only if they have an id and did
                    // not come from AMap. In other statuses the native map zooms, forcing 16
                    // unless the zoom is 10.5: 12 becomes 16, while 10.5 stays.
                    if (mViewController.getMapStatus() == 1) {
                        if (poiModel.zoomLevel == 10.5f) {  //表示查询的是 区域或城市
                            SendUnityMsgHandler.getInstance().sendPoiData2UnityForMessage(poiModel, "2");
                        } else {
                            if (poiModel.id == null || poiModel.isResultFromAMap) {
                            } else {
                                getMyPoiCardDetail(poiModel.id);
                            }
                            SendUnityMsgHandler.getInstance().sendPoiData2Unity(poiModel);
                        }
                    } else {
                        if (poiModel.zoomLevel != 10.5f) {
                            poiModel.zoomLevel = 16f;
                        }
                        mViewController.animateTargetPoiZoomOut(poiModel);
                    }
                }
                break;
        }
    }

    /**
     * 根据类型 返回对应的url
     */
    public static String getPoiIconByLabel(int poiType) {
        // Scans the static mLabelList filled by startLazyRequest for the label whose id equals
        // poiType; zero or negative types are looked up as 9. Example: poiType -1 returns label
        // 9's URL if it is loaded. No match, or a list not yet loaded, returns an empty string.
        MetaLogs.debug(poiType + "----------------");
        if (poiType <= 0) poiType = 9;
        for (int i = 0; i < mLabelList.size(); i++) {
            LabelIconListModel.ResultModel resultModel = mLabelList.get(i);
            if (poiType == resultModel.id.intValue()) {
                return MetaL.getMediaBaseUrl(resultModel.imgUrl);
            }
        }
        return "";
    }

    public void deleteFailedPoi(int poiId) {
        mSimpleOkHttpUtils.deleteFailedPoi(poiId);
    }

    //------------ 3D 场景----下载进度----------
    @Override
    protected void dispatchSendDownLoadSize(BaseUnityMessageModel.SendDownLoadSize message) {
        // Proceeds only when the stored roaming model's sceneId matches Unity's download report.
        // The whole model is serialised with fastjson and sent, then its scene is pushed for
        // dispatchOpenScene to pop. A null model or another sceneId just logs.
        if (mRoamingModel != null && mRoamingModel.actionMessage.sceneId == message.sceneId) {
            //将当前需要打开的场景包含本地缓存的 Scene模型 保存 发给unity
            String toJSONString = JSON.toJSONString(mRoamingModel);
            if (mOpenSceneStacks == null) {
                mOpenSceneStacks = new Stack<>();
            }
            SendUnityMsgHandler.getInstance().goRoamingScene(toJSONString);
            mOpenSceneStacks.push(mRoamingModel.actionMessage);
        }
        MetaLogs.debug(mRoamingModel);
    }

    //----------- 校准
    @Override
    protected void dispatchRequestLocation(BaseUnityMessageModel.RequestLocation message) {
        // Forwards isOver to the location button; the null checks here and below skip work after
        // onDestroy has dropped the controller.
        if (mViewController != null) {
            mViewController.setLocationBtnStatus(message.isOver);
        }
        MetaLogs.debug(message);
    }

    ///---------------指南针 radius
    @Override
    protected void dispatchSyncCompassRadius(BaseUnityMessageModel.SyncCompassRadius message) {
        if (mViewController != null) {
            mViewController.syncCompassRadius(message.radius);
        }
        MetaLogs.debug(message.radius);
    }

    ///--------------星球探测---------------

    @Override
    protected void dispatchSwitchStarExplore(BaseUnityMessageModel.SwitchStarExplorer message) {
        // Only state 2 is handled: the layer stack is emptied, the explore page closed and status
        // set to 9001. Other states are only logged.
        if (message.state == 2) {
            mViewController.mViewLayerStack.clear();
            mViewController.closeExplorePage(false);
            mViewController.onUnitySceneChanged(9001);
        }
        MetaLogs.debug(message);
    }

    ///--------------3D漫游协议---------------
    @Override
    protected void dispatchOpenScene(BaseUnityMessageModel.OSGBSceneModel message) {
        // stateResult 1 takes precedence over state: it pops the scene pushed by
        // dispatchSendDownLoadSize, removes the card, applies the scene's local id and reports a
        // view, and an empty stack does nothing. Otherwise, state 2 closes roaming (9001) and 1
        // loads the point's card. State 3 reports a view, rewrites state to 1, asks Unity to
        // switch and moves to 90032.
        if (message.stateResult == 1) {
            //加载卡片
            if (mOpenSceneStacks != null && !mOpenSceneStacks.isEmpty()) {
                BaseUnityMessageModel.OSGBSceneModel sceneModel = mOpenSceneStacks.pop();
                if (sceneModel != null) {
                    mViewController.removePoiCardView();
                    //进入当前漫游点
                    mViewController.onUnitySceneChanged(sceneModel.localCurrentId);
                    mSimpleOkHttpUtils.postViewReport(sceneModel.id);
                }
            }
        } else if (message.state == 2) {
            onCloseRoamingSceneCallback();
        } else if (message.state == 1) {
            onOpenRoamingSceneCallback(message);
        } else if (message.state == 3) {   //下一个点，更新
            mSimpleOkHttpUtils.postViewReport(message.id);
            message.state = 1;
            SendUnityMsgHandler.getInstance().switchRoamingScene(message);
            mViewController.onUnitySceneChanged(90032);
        }
        MetaLogs.debug(message);
    }

    ///------3D地球模块---------
    @Override
    protected void dispatchSwitchEarth(BaseUnityMessageModel.UnitySwitchEarthModel message) {
        // State 1 opens the native 2D map at Unity's coordinates and state 2 hides it; other
        // states are only logged.
        if (message.state == 1) {
            switch2DMap(message);
        } else if (message.state == 2) {
            mViewController.hideMetaMapView();
        }
        MetaLogs.debug(message);
    }

    ///----三级场景---------
    @Override
    protected void dispatchOpenSecond(String message) {
        if (mViewController != null) {
            mViewController.openBlockScene(message);
        }
    }

    ///----3D 漫游点中，视频的打开--
    @Override
    protected void dispatchOpenVideo(JSONObject jsonObject) {
        // videoUrl is queued for preloading before the card for videoId is fetched. Any exception,
        // including one from a null videoId, is printed and swallowed.
        try {
            if (jsonObject.containsKey("videoUrl")) {
                String videoUrl = jsonObject.getString("videoUrl");
                PreloadManager.getInstance(this).forceAddPreloadTask(videoUrl);
            }
            MetaLogs.debug(jsonObject.toString());
            //查询点的详情
            if (jsonObject.containsKey("videoId")) {
                getMyPoiCardDetail(jsonObject.getInteger("videoId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///---- unity 加载完毕
    @Override
    protected void dispatchUnityStart() {
        // Marks Unity as started and notifies the handler and controller. A device page key saved
        // by handleIntent is then opened once, hiding the loading shown there, and cleared.
        SendUnityMsgHandler.getInstance().onUnityStarted();
        mIsUnityStart = true;
        if (mViewController != null) {
            mViewController.unitStart();
        }
        if (!MetaStringUtils.isEmpty(mPageKey) && mViewController != null) {
            LoadingUtil.hideDismiss();
            SendUnityMsgHandler.getInstance().openDevicePage(mPageKey, mBindId);
            mViewController.onUnitySceneChanged(90021);
            mPageKey = null;
        }
    }

    /**
     * ---关闭刷新页面
     */
    @Override
    protected void dispatchCloseDevicePage(BaseUnityMessageModel.CloseDevicePage message) {
    }

    ///---- 完全退出应用程序
    @Override
    protected void dispatchFinishApp() {
        finishApp();
    }

    /**
     * finishAffinity closes this task's activities, the manager exits the rest, and System.exit(0)
     * ends the process, so nothing after it runs.
     */
    private void finishApp() {
        finishAffinity();
        EarthActivityManager.getManager().exitApp();
        System.exit(0);
    }

    //从设置界面到 用户信息界面
    public void startUserInfoPage() {
        startActivity(new Intent(this, EditUserInfoActivity.class));
    }

    //从设置页面到 收藏列表
    public void startCollectionPage() {
        startActivity(new Intent(this, MyCollectionActivity.class));
    }

    //绑定设备成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceEvent(BindDeviceEventModel deviceEvent) {
    }
}
