/*
 * Shows an AMap map inside a FrameLayout and fills it with clustered POI markers from the server.
 * The markers come in two sets: a China set whose detail level follows the camera zoom, and a set
 * of other-country items fetched until one response fills it. Camera-finish events choose a level,
 * getPoiDataByLevel serves that level from a per-level cache or the network, and setChinaCluster
 * rebuilds the China clusters. Marker clicks either move the camera toward a cluster or open a POI
 * card through the parent controller and enlarge the tapped marker. Search results add temporary
 * markers that are tracked for later removal, and the owning activity must forward its lifecycle
 * calls to this view.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.Cluster;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterItem;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterManager;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.algo.StaticCluster;
import com.dalsavel.metaverseimg.model.PoiRequestModel;
import com.dalsavel.metaverseimg.unitymeta.BaseUnityMessageModel;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.SendUnityMsgHandler;
import com.dalsavel.metaverseimg.utils.AMapUtils;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.SimpleOkHttpUtils;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.pet.cnn.util.FastClickUtil;
import com.pet.cnn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图
 */
public class MetaMapView extends FrameLayout implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, IViewController, IUnityActivityLifeCycle {
    /**
     * Camera zoom used when a level-1 cluster is tapped. animateTargetPoiZoomOut also compares a
     * model's zoomLevel against it to choose the city zoom instead of 19.
     */
    public static final float CAMERA_ZOOM_LEVER_CITY = 10.5F;
    public static final float CHANGE_EARTH_ZOOM = 3.0F;
    /**
     * Camera zoom used when a level-2 cluster is tapped.
     */
    public static final float MAX_CAMERA_ZOOM = 16;
    public static final float MAX_CAMERA_ZOOM_OTHER = 6;
    /**
     * Cluster distance given to the China manager at every level except 3.
     */
    public static final int MAX_DISTANCE_AT_ZOOM_CHINA = 1;
    /**
     * Evaluates to 320 and is the cluster distance of the other-country manager. setChinaCluster
     * adds 1 to it, giving 321 for the China manager at level 3.
     */
    public static final int MAX_DISTANCE_AT_ZOOM_OTHER = 321 - 1;
    /**
     * 不高于该值时删除标记
     */
    public static final float DELETE_POI_ZOOM = 13;
    /**
     * Time of the last camera-finish event that passed the 500 ms gate in onCameraChangeFinish.
     * Events that come sooner do not update it.
     */
    private long lastChangeTime;

    private final long deltaTime = 500;
    /**
     * Counts scanTargetMarker attempts for one search. Callers reset it to 0 before the first
     * scan, and the scan stops at the 10th call.
     */
    private int retryCount = 0;

    /**
     * Set when a marker starts its scale-up animation. onCameraChange ignores camera moves for
     * 1000 ms after this time, so the camera motion that follows a selection does not shrink the
     * marker straight away.
     */
    private long mAddMarkerTime;
    /**
     * Delayed retry of scanTargetMarker, posted on mMapView every 300 ms until a close enough
     * marker is found.
     */
    private Runnable mScanTargetMarkerTask;
    /**
     * The one marker currently enlarged, or null. It is shrunk and cleared by onCameraChange or
     * resumeBeforeMarker.
     */
    private Marker mScaledMarker;
    /**
     * Last camera position reported by onCameraChangeFinish. It stays null until the first such
     * event, which is why change3DView falls back to the live camera.
     */
    private CameraPosition mCurrentPosition;
    private EarthUnityViewController mParentController;
    private boolean mIsMapLoaded;
    private AMap mAMap;
    private View mViewCover;
    private MapView mMapView;
    /**
     * POI detail level for China data, which is also the key into mCacheItems. onMapLoaded sets it
     * to 1, and onCameraChangeFinish updates it from the zoom.
     */
    private int mCurrentPoiLevel;
    //待删除的Marker
    private List<Marker> mDeleteMarkers = new ArrayList<>();
    /**
     * User location marker. It is created on the first addLocationPoint call and set back to null
     * by removeLocationPoint.
     */
    private Marker mLocationMarker;
    /**
     * Manages items requested with countryType 2. Its cluster distance is set once in the
     * constructor.
     */
    private ClusterManager<ClusterItem> mOtherClusterManager;
    /**
     * Manages items requested with countryType 1. Its cluster distance is reset by setChinaCluster
     * each time the shown level changes.
     */
    private ClusterManager<ClusterItem> mChinaClusterManager;
    /**
     * Other-country items. They are requested again on every getPoiDataByLevel call while the list
     * is empty, and filled once by the first successful response.
     */
    private List<ClusterItem> mOtherItems = new ArrayList<>();
    /**
     * Reference to the list last passed to setChinaCluster, usually a list also stored in
     * mCacheItems. It starts as an empty list.
     */
    private List<ClusterItem> mChinaItems = new ArrayList<>();
    /**
     * China items converted from server responses, keyed by POI level, so returning to a level
     * skips the network request.
     */
    private SparseArray<List<ClusterItem>> mCacheItems = new SparseArray<>(8);

    /**
     * Target to centre on, stored when mapLoadedCenterTarget is called before the map has loaded.
     * onMapLoaded reads it back.
     */
    private MapPoiModel.ResultModel mFirstPoiModel;
    private ImageView mIvBack;
    private View mRoot;
    /**
     * Scale factor applied to the selected marker; shrinking animates from this value back to 1.0.
     */
    private final float mTargetScale = 1.25f;
    /**
     * True for 500 ms after a cluster tap moves the camera. While it is true, onCameraChangeFinish
     * skips its own reload, because the delayed task reloads after clearing the flag.
     */
    private boolean mIsClickCluster;

    /**
     * Inflates the layout into this view, obtains the AMap, creates both cluster managers and
     * routes every cluster or item tap to onMyClusterClick. Map data is not requested here; that
     * waits for onMapLoaded.
     */
    public MetaMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        MetaLogs.debug(getLayerType());
        mRoot = LayoutInflater.from(context).inflate(R.layout.map_view_main, this);
        mMapView = mRoot.findViewById(R.id.mapView);
        mIvBack = mRoot.findViewById(R.id.ivBack);
        mViewCover = mRoot.findViewById(R.id.viewCover);
        View viewTop = mRoot.findViewById(R.id.viewStatus);

        mAMap = mMapView.getMap();
        mAMap.setOnMapLoadedListener(this);

        // Both managers draw on the same AMap instance. The China manager's cluster distance is
        // left unset until setChinaCluster runs.
        mChinaClusterManager = new ClusterManager<>(getContext(), mAMap);
        mOtherClusterManager = new ClusterManager<>(getContext(), mAMap);
        mOtherClusterManager.setClusterDistance(MAX_DISTANCE_AT_ZOOM_OTHER);

        // Camera callbacks are registered through the China manager, not on mAMap directly.
        // onCameraChange and onCameraChangeFinish therefore depend on this manager passing them
        // on.
        mChinaClusterManager.setOnMapStatusChangeListener(this);
        mChinaClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterItem> cluster, Marker marker) {
                // The cast assumes every cluster the manager reports is a StaticCluster. Its
                // single item is handled exactly like a tap on that item, and returning true marks
                // the tap as consumed.
                ClusterItem clusterItem = ((StaticCluster<ClusterItem>) cluster).getT();
                onMyClusterClick(clusterItem, marker);
                return true;
            }
        });
        mOtherClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterItem> cluster, Marker marker) {
                ClusterItem clusterItem = ((StaticCluster<ClusterItem>) cluster).getT();
                onMyClusterClick(clusterItem, marker);
                return true;
            }
        });

        mChinaClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<ClusterItem>() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem, Marker marker) {
                onMyClusterClick(clusterItem, marker);
                return true;
            }
        });
        mOtherClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<ClusterItem>() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem, Marker marker) {
                onMyClusterClick(clusterItem, marker);
                return true;
            }
        });
        // The back button only hides itself; it does not navigate.
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvBack.setVisibility(GONE);
            }
        });
        mIsMapLoaded = false;
        // Sizes the top spacer to the status bar height. The cast requires the spacer's parent in
        // the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams1.height = SystemUtils.getStatusBarHeight(context);
        viewTop.setLayoutParams(layoutParams1);
    }

    public MetaMapView(@NonNull Context context) {
        this(context, null);
    }

    public MetaMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MetaMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    private void setOfflineData() {
        mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("/mnt/sdcard/Android/amap/style.data")
                .setStyleExtraPath("/mnt/sdcard/Android/amap/style_extra.data"));
    }

    /**
     * Taps are dropped when they come too quickly after one another or when the login check fails.
     * A level-3 item opens its card. A level-2 or level-1 item jumps the camera to zoom 16 or 10.5
     * and reloads data 500 ms later.
     */
    private void onMyClusterClick(ClusterItem clusterItem, Marker marker) {
        if (FastClickUtil.isMapClusterFastClick()) {
            return;
        }
        int level = clusterItem.getLevel();
        if (UserInfoManager.getInstance().checkLoginAndStart()) {
            // Starts preloading the item's video before asking the parent controller for the card,
            // then enlarges the tapped marker.
            if (level == 3) {
                // Level 3 items are RegionItem instances, as built by changeToRegionItems.
                RegionItem regionItem = (RegionItem) clusterItem;
                //预加载
                PreloadManager.getInstance(MetaApp.mContext).forceAddPreloadTask(MetaL.getMediaBaseUrl(regionItem.getVideo()));
                getPoiCardDetail(regionItem.getId());
                addScaleMarker(marker);
            } else if (level == 2) {
                // The flag stops onCameraChangeFinish from reloading during the jump. The delayed
                // task clears the flag and reloads for whatever level the new zoom produced.
                mIsClickCluster = true;
                CameraPosition position = new CameraPosition(clusterItem.getPosition(), MAX_CAMERA_ZOOM, 0, 0);
                // moveCamera jumps rather than animates, so the camera is already in place when
                // the delayed reload runs.
                mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsClickCluster = false;
                        getPoiDataByLevel();
                    }
                }, 500);
            } else if (level == 1) {
                mIsClickCluster = true;
                CameraPosition position = new CameraPosition(clusterItem.getPosition(), CAMERA_ZOOM_LEVER_CITY, 0, 0);
                mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsClickCluster = false;
                        getPoiDataByLevel();
                    }
                }, 500);
            }
        }
    }

    /**
     * Delegates to the parent controller, which must be attached first or this call fails.
     */
    private void getPoiCardDetail(int id) {
        mParentController.getPoiCardDetail(id);
    }

    /**
     * mIsMapLoaded is set before mapLoadedCenterTarget, so that call animates to mFirstPoiModel
     * instead of storing it again. This requires a model to have been supplied before loading. The
     * POI level starts at 1 and the first data request follows.
     */
    @Override
    public void onMapLoaded() {
        mIsMapLoaded = true;
        mapLoadedCenterTarget(mFirstPoiModel);
        mCurrentPoiLevel = 1;
        getPoiDataByLevel();
        initMapView();
        // Two seconds after loading, both managers are told to start watching camera changes. The
        // runnable removes its own pending callbacks before doing so.
        mViewCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewCover.removeCallbacks(this);
                if (mOtherClusterManager != null) {
                    mOtherClusterManager.monitorCameraPositionChangeValid();
                    mChinaClusterManager.monitorCameraPositionChangeValid();
                }
            }
        }, 2000);
    }

    private void initMapView() {
        UiSettings uiSettings = mAMap.getUiSettings();
        //隐藏室内图
        uiSettings.setIndoorSwitchEnabled(false);
        //设置地图缩放按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        //设置地图手势-俯仰角
        uiSettings.setTiltGesturesEnabled(false);
        //设置地图手势-旋转角
        uiSettings.setRotateGesturesEnabled(false);
    }

    /**
     * Requests the other-country set with countryType 2. Level is always 3, and all four bounds
     * are sent as -1 rather than the visible region.
     */
    private void getOtherPoiData(SimpleOkHttpUtils.RequestCallback<MapPoiModel> callback) {
        PoiRequestModel poiRequestModel = new PoiRequestModel();
        poiRequestModel.maxLat = -1;
        poiRequestModel.maxLng = -1;
        poiRequestModel.minLat = -1;
        poiRequestModel.minLng = -1;
        poiRequestModel.countryType = 2;
        poiRequestModel.level = 3;
        SimpleOkHttpUtils.getInstance().getPoiDataByArea(callback, poiRequestModel);
    }

    /**
     * 按当前级别加载国内数据
     */
    private void getChinaPoiData(SimpleOkHttpUtils.RequestCallback<MapPoiModel> callback) {
        // Same request as for other countries but with countryType 1 and the current POI level, so
        // each level gets its own response.
        PoiRequestModel poiRequestModel = new PoiRequestModel();
        poiRequestModel.maxLat = -1;
        poiRequestModel.maxLng = -1;
        poiRequestModel.minLat = -1;
        poiRequestModel.minLng = -1;
        poiRequestModel.countryType = 1;
        poiRequestModel.level = mCurrentPoiLevel;
        SimpleOkHttpUtils.getInstance().getPoiDataByArea(callback, poiRequestModel);
    }

    /**
     * Fills mCacheItems for level 3 ahead of time, so a later getPoiDataByLevel at level 3 takes
     * the cache path. Errors are ignored, and this call does not touch the cover view.
     */
    public void preloadChinaPoiData() {
        final long startTime = System.currentTimeMillis();
        MetaLogs.e("预加载数据开始");
        PoiRequestModel poiRequestModel = new PoiRequestModel();
        poiRequestModel.maxLat = -1;
        poiRequestModel.maxLng = -1;
        poiRequestModel.minLat = -1;
        poiRequestModel.minLng = -1;
        poiRequestModel.countryType = 1;
        poiRequestModel.level = 3;
        SimpleOkHttpUtils.getInstance().getPoiDataByArea(new SimpleOkHttpUtils.RequestCallback<MapPoiModel>() {
            @Override
            public void onNext(MapPoiModel model) {
                if (model != null && model.result != null) {
                    List<ClusterItem> tempList = new ArrayList<>();
                    changeToRegionItems(model.result, 3, tempList);
                    mCacheItems.put(3, tempList);
                    MetaLogs.e("预加载数据成功：" + tempList.size() + "duration:" + (System.currentTimeMillis() - startTime));
                }
            }

            @Override
            public void onMyError(MetaThrowable throwable) {

            }
        }, poiRequestModel);
    }

    /**
     * On a cache hit, the China clusters are rebuilt only when the cached list differs
     * element-wise from the one shown. On a miss, the callback converts the response and stores it
     * under the level it was requested for, and shows it only if that is still the current level.
     * The cover is hidden on success, on an empty result and on error.
     */
    public void getPoiDataByLevel() {
        // The level is captured before the request, so a late response is cached under the level
        // it was asked for even if the camera has moved on. For example, a level-2 request
        // answered after zooming to level 3 is stored under key 2 but not shown.
        final int level = mCurrentPoiLevel;
        List<ClusterItem> items = mCacheItems.get(mCurrentPoiLevel);
        if (items != null) {
            // List equality compares elements. An empty cached list therefore equals the initial
            // empty mChinaItems and causes no rebuild, while the same list instance is never
            // rebuilt.
            if (!items.equals(mChinaItems)) {
                setChinaCluster(items);
            }
            mViewCover.setVisibility(GONE);
        } else {
            getChinaPoiData(new SimpleOkHttpUtils.RequestCallback<MapPoiModel>() {
                @Override
                public void onNext(MapPoiModel model) {
                    if (model != null && model.result != null) {
                        ArrayList<ClusterItem> items = new ArrayList<>();
                        changeToRegionItems(model.result, level, items);
                        mCacheItems.put(level, items);
                        if (level == mCurrentPoiLevel) {
                            setChinaCluster(items);
                        }
                    }
                    mViewCover.setVisibility(GONE);
                }

                @Override
                public void onMyError(MetaThrowable throwable) {
                    MetaLogs.e(throwable.getMessage());
                    mViewCover.setVisibility(GONE);
                }
            });
        }
        // The emptiness check is repeated inside the callback. If two requests overlap, only the
        // first response to arrive fills the list.
        if (mOtherItems.isEmpty()) {
            getOtherPoiData(new SimpleOkHttpUtils.RequestCallback<MapPoiModel>() {
                @Override
                public void onNext(MapPoiModel model) {
                    if (model != null && model.result != null && mOtherItems.isEmpty()) {
                        changeToRegionItems(model.result, 3, mOtherItems);
                        // The other-country items are added to their manager 300 ms after they
                        // arrive, not immediately.
                        mViewCover.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOtherClusterManager.addItems(mOtherItems, true);
                            }
                        }, 300);
                    }
                    mViewCover.setVisibility(GONE);
                }

                @Override
                public void onMyError(MetaThrowable throwable) {
                    MetaLogs.e(throwable.getMessage());
                    mViewCover.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Stores the list as the shown one, picks the cluster distance for the current level (321 at
     * level 3, 1 otherwise), then clears and re-adds every China item.
     */
    private void setChinaCluster(List<ClusterItem> items) {
        mChinaItems = items;
        if (mCurrentPoiLevel == 3) {
            mChinaClusterManager.setClusterDistance(MAX_DISTANCE_AT_ZOOM_OTHER + 1);
        } else {
            mChinaClusterManager.setClusterDistance(MAX_DISTANCE_AT_ZOOM_CHINA);
        }
        mChinaClusterManager.clearItems();
        mChinaClusterManager.addItems(mChinaItems, true);
    }

    /**
     * Appends one RegionItem per parsable result to the given list. A result whose latitude or
     * longitude fails to parse is logged and skipped. poiCount records the index in the full
     * result, so after a skipped entry the counts have a gap.
     */
    private void changeToRegionItems(List<MapPoiModel.ResultModel> result, int level, List<ClusterItem> clusterItemArrayList) {
        for (int i = 0; i < result.size(); i++) {
            MapPoiModel.ResultModel resultModel = result.get(i);
            try {
                LatLng latLonPoint = new LatLng(Double.parseDouble(resultModel.latitude), Double.parseDouble(resultModel.longitude), false);
                RegionItem clusterItem = new RegionItem(latLonPoint, resultModel.name);
                if (resultModel.id != null) {
                    clusterItem.setId(resultModel.id);
                }
                if (resultModel.number != null) {
                    clusterItem.setNumber(resultModel.number);
                }
                clusterItem.setCode(MetaStringUtils.getStringIfEmpty(resultModel.code));
                clusterItem.setContent(MetaStringUtils.getStringIfEmpty(resultModel.content));
                clusterItem.setPoiCount(i);
                // A null tabId is replaced with 0 on the response model itself before it selects
                // the icon.
                resultModel.tabId = resultModel.tabId == null ? 0 : resultModel.tabId;
                clusterItem.setThumbnail(EarthUnityActivity.getPoiIconByLabel(resultModel.tabId));
                clusterItem.setScene(MetaStringUtils.getStringIfEmpty(resultModel.scene));
                clusterItem.setProvince(MetaStringUtils.getStringIfEmpty(resultModel.province));
                clusterItem.setCity(MetaStringUtils.getStringIfEmpty(resultModel.city));
                clusterItem.setWeight(resultModel.weight == null ? 0 : resultModel.weight);
                clusterItem.setDistrict(MetaStringUtils.getStringIfEmpty(resultModel.district));
                clusterItem.setLevel(level);
                if (!MetaStringUtils.isEmpty(resultModel.video)) {
                    clusterItem.setVideo(resultModel.video);
                }
                clusterItemArrayList.add(clusterItem);
            } catch (Exception e) {
                MetaLogs.e("------坐标异常--" + resultModel.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 地图加载完毕后移动到指定地图
     *
     * @param resultModel
     */
    public void mapLoadedCenterTarget(MapPoiModel.ResultModel resultModel) {
        // Before load only the latest model is kept, and onMapLoaded replays it. After load the
        // camera animates to the model's zoomLevel, and the cover is hidden 1000 ms later.
        if (mIsMapLoaded) {
            LatLng position = new LatLng(Double.parseDouble(resultModel.latitude), Double.parseDouble(resultModel.longitude));
            CameraPosition centerPoint = new CameraPosition(position, resultModel.zoomLevel, 0, 0);
            mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(centerPoint));
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewCover.setVisibility(GONE);
                }
            }, 1000);
        } else {
            mFirstPoiModel = resultModel;
        }
    }

    public void hideMap() {
        mMapView.setVisibility(GONE);
    }

    public void showMap() {
        mMapView.setVisibility(VISIBLE);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only shrinks the enlarged marker once more than 1000 ms have passed since its scale-up
        // began. Clearing mScaledMarker right away makes this happen once per selection.
        if ((System.currentTimeMillis() - mAddMarkerTime) > 1000) {
            if (mScaledMarker != null) {
                // 在Marker没有动画的时候跳转
                scaleMarker(mScaledMarker, mTargetScale, 1.0f);
                mScaledMarker = null;
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The position is stored before deleteAMapPoiMarker runs, because that method reads
        // mCurrentPosition.zoom.
        mCurrentPosition = cameraPosition;
        MetaLogs.debug(mCurrentPosition);
        int level = AMapUtils.getPoiLevelByZoom(mCurrentPosition.zoom, mCurrentPoiLevel);
        long currentTimeMillis = System.currentTimeMillis();
        // Events more than 500 ms apart always reload, unless a cluster tap is in progress. Closer
        // events reload only when the level changed, and they do not move lastChangeTime. For
        // example, finishes at 0 ms and 300 ms: the second one reloads only if its zoom maps to a
        // different level.
        if ((currentTimeMillis - lastChangeTime) > 500) {
            lastChangeTime = currentTimeMillis;
            mCurrentPoiLevel = level;
            if (!mIsClickCluster) {
                getPoiDataByLevel();
            }
        } else {
            if (mCurrentPoiLevel != level) {
                mCurrentPoiLevel = level;
                getPoiDataByLevel();
            }
        }
        deleteAMapPoiMarker();
        updateLocationPointStatus();
    }

    /**
     * Only ever reports the location button as inactive. That happens when the location marker is
     * outside the visible bounds or the zoom is 8 or lower, and nothing here sets it back to
     * active.
     */
    private void updateLocationPointStatus() {
        if (mLocationMarker != null) {
            VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
            LatLngBounds latLngBounds = visibleRegion.latLngBounds;
            boolean contains = latLngBounds.contains(mLocationMarker.getPosition());
            if (!contains) {
                if (mParentController != null) {
                    mParentController.setLocationBtnStatus(false);
                }
            }
            float zoom2 = mAMap.getCameraPosition().zoom;
            if (zoom2 <= 8) {
                if (mParentController != null) {
                    mParentController.setLocationBtnStatus(false);
                }
            }
        }
    }

    /**
     * Search-result markers are removed when they leave the visible bounds or when the zoom is 13
     * or lower. The loop runs backwards so that removing an entry does not shift indices still to
     * be visited.
     */
    private void deleteAMapPoiMarker() {
        if (mDeleteMarkers.isEmpty()) {
            return;
        }
        //删除Marker
        VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        for (int i = mDeleteMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mDeleteMarkers.get(i);
            boolean contains = latLngBounds.contains(marker.getPosition());
            if (!contains || mCurrentPosition.zoom <= DELETE_POI_ZOOM) {
                mDeleteMarkers.remove(i);
                marker.remove();
            }
        }
    }

    /**
     * Hides this map through the parent, then sends state 2 with the camera's zoom and centre so
     * the 3D view can take over at the same place.
     */
    private void change3DView(CameraPosition cameraPosition) {
        mParentController.hideMetaMapView();
        BaseUnityMessageModel.UnitySwitchEarthModel unitySwitchEarthModel = new BaseUnityMessageModel.UnitySwitchEarthModel();
        unitySwitchEarthModel.state = 2;
        unitySwitchEarthModel.zoomLevel = cameraPosition.zoom;
        unitySwitchEarthModel.lat = cameraPosition.target.latitude;
        unitySwitchEarthModel.lon = cameraPosition.target.longitude;
        SendUnityMsgHandler.getInstance().sendSwitchEarthMessage(unitySwitchEarthModel);
    }

    /**
     * Uses the live camera when no camera-finish event has stored a position yet.
     */
    public void change3DView() {
        if (mCurrentPosition == null) {
            mCurrentPosition = mAMap.getCameraPosition();
        }
        change3DView(mCurrentPosition);
    }

    /**
     * With no latitude, the first other-country item is reused and its fields are overwritten from
     * the model; if that list is empty nothing happens. Otherwise a new item is built at the
     * model's coordinates. The camera then animates over 300 ms, to zoom 19 unless zoomLevel
     * equals the city zoom exactly.
     */
    public void animateTargetPoiZoomOut(final MapPoiModel.ResultModel resultModel) {
        LatLng position;
        final RegionItem clusterItem;
        if (MetaStringUtils.isEmpty(resultModel.latitude)) {
            if (mOtherItems.isEmpty()) {
                return;
            }
            clusterItem = (RegionItem) mOtherItems.get(0);
            position = clusterItem.getPosition();
        } else {
            position = new LatLng(Double.parseDouble(resultModel.latitude), Double.parseDouble(resultModel.longitude));
            clusterItem = new RegionItem(position, resultModel.name);
        }
        resultModel.tabId = resultModel.tabId != null ? resultModel.tabId : 0;
        clusterItem.setThumbnail(EarthUnityActivity.getPoiIconByLabel(resultModel.tabId));
        clusterItem.setCode(MetaStringUtils.getStringIfEmpty(resultModel.code));
        clusterItem.setContent(MetaStringUtils.getStringIfEmpty(resultModel.content));
        clusterItem.setPoiCount(-1);
        clusterItem.setScene(MetaStringUtils.getStringIfEmpty(resultModel.scene));
        clusterItem.setProvince(MetaStringUtils.getStringIfEmpty(resultModel.province));
        clusterItem.setCity(MetaStringUtils.getStringIfEmpty(resultModel.city));
        clusterItem.setWeight(resultModel.weight == null ? 0 : resultModel.weight);
        clusterItem.setDistrict(MetaStringUtils.getStringIfEmpty(resultModel.district));
        clusterItem.setLevel(3);
        if (!MetaStringUtils.isEmpty(resultModel.video)) {
            clusterItem.setVideo(resultModel.video);
        }

        final CameraPosition cameraPosition = new CameraPosition(position, 19, 0, 0);
        final CameraPosition cameraPosition2 = resultModel.zoomLevel == CAMERA_ZOOM_LEVER_CITY ? new CameraPosition(position, CAMERA_ZOOM_LEVER_CITY, 0, 0) : cameraPosition;
        final LatLng finalPosition = position;
        final RegionItem finalClusterItem = clusterItem;
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition2), 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Marker来自高德搜索结果
                if (resultModel.isResultFromAMap) {
                    //与已添加的Marker位置重复就不添加
                    for (int i = 0; i < mDeleteMarkers.size(); i++) {
                        Marker tempMarker = mDeleteMarkers.get(i);
                        LatLng position = tempMarker.getPosition();
                        if (position.equals(finalClusterItem.getPosition())) {
                            MetaLogs.e("重复Marker：" + position);
                            return;
                        }
                    }
                    // The new marker is added to mDeleteMarkers so that a later camera change or
                    // selection can remove it.
                    Marker marker = mAMap.addMarker(new MarkerOptions()
                            .icon(generateBitmapFromView(null, finalClusterItem))
                            .zIndex(10)
                            .anchor(0.5f, 0.9f)
                            .position(finalPosition));
                    mDeleteMarkers.add(marker);
                } else {
                    // A POI from the server is already drawn by the cluster managers, so no marker
                    // is added. Instead the on-screen markers are scanned for the nearest one, and
                    // its card is requested at once.
                    retryCount = 0;
                    //自己的Marker
                    List<Marker> mapScreenMarkers = mAMap.getMapScreenMarkers();
                    scanTargetMarker(mapScreenMarkers, finalClusterItem, resultModel);
                    getPoiCardDetail(resultModel.id);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Finds the on-screen marker closest to the target, counting only distances under 100 and only
     * while the POI level is 3. If the best distance is above 20, including when no marker
     * qualified and it stays 100, the scan is retried 300 ms later with a fresh marker list. The
     * counter stops it on the 10th call, so there are at most nine scans.
     */
    private void scanTargetMarker(List<Marker> mapScreenMarkers, RegionItem targetPoi, MapPoiModel.ResultModel resultModel) {
        retryCount++;
        MetaLogs.debug(retryCount);
        if (retryCount >= 10) {
            MetaLogs.e("超过递归次数，返回-----");
            return;
        }
        Marker suitMarker = null;
        float suitDistance = 100;
        //找出距离目标最近的Marker
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker2 = mapScreenMarkers.get(i);
            float calculatedDistance = com.amap.api.maps.AMapUtils.calculateLineDistance(marker2.getPosition(), targetPoi.getPosition());
            if (calculatedDistance < suitDistance && mCurrentPoiLevel == 3) {
                MetaLogs.debug(calculatedDistance);
                MetaLogs.debug(calculatedDistance);
                suitMarker = marker2;
                suitDistance = calculatedDistance;
            }
        }
        // Reaching the else branch implies a marker was found, because suitDistance stays 100
        // whenever suitMarker is null.
        if (suitDistance > 20) {
            mScanTargetMarkerTask = new Runnable() {
                @Override
                public void run() {
                    mMapView.removeCallbacks(this);
                    scanTargetMarker(mAMap.getMapScreenMarkers(), targetPoi, resultModel);
                }
            };
            mMapView.removeCallbacks(mScanTargetMarkerTask);
            mMapView.postDelayed(mScanTargetMarkerTask, 300);
        } else {
            addScaleMarker(suitMarker);
            MetaLogs.debug(resultModel);
        }
    }

    /**
     * 放大选中的Marker
     *
     * @param marker 选中的点
     */
    private void addScaleMarker(final Marker marker) {
        //删除Marker，放大Marker
        resumeBeforeMarker();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAddMarkerTime = System.currentTimeMillis();
                mScaledMarker = marker;
                scaleMarker(mScaledMarker, 1.0f, mTargetScale);
            }
        };
        mMapView.removeCallbacks(task);
        mMapView.postDelayed(task, 300);
    }

    /**
     * Removes every tracked search marker from the map, and shrinks the enlarged marker with a
     * short 50 ms animation instead of the 200 ms one.
     */
    public void resumeBeforeMarker() {
        if (!mDeleteMarkers.isEmpty()) {
            //删除之前添加的Marker
            for (int i = mDeleteMarkers.size() - 1; i >= 0; i--) {
                Marker markerTemp = mDeleteMarkers.get(i);
                mDeleteMarkers.remove(i);
                markerTemp.remove();
            }
        }

        if (mScaledMarker != null) {
            //已经放大的Marker，缩小动画
            Animation animation = new ScaleAnimation(mTargetScale, 1.0f, mTargetScale, 1.0f);
            animation.setDuration(50);
            animation.setFillMode(0);
            mScaledMarker.setAnimation(animation);
            mScaledMarker.startAnimation();
            mScaledMarker = null;
        }
    }

    /**
     * Scales the marker evenly on both axes from start to target over 200 ms.
     */
    public void scaleMarker(Marker mMarker, float start, float target) {
        Animation animation = new ScaleAnimation(start, target, start, target);
        animation.setDuration(200);
        animation.setFillMode(0);
        mMarker.setAnimation(animation);
        mMarker.startAnimation();
        MetaLogs.debug("scale:" + start + "|" + target);
    }

    /**
     * Renders the scaled cluster-item layout into a marker icon, with the item's name as the
     * label. When logo is null the bundled demo image is shown.
     */
    private BitmapDescriptor generateBitmapFromView(Bitmap logo, RegionItem info) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_cluster_item_scale, null);
        ImageView mIvLogo = view.findViewById(R.id.ivPoiType);
        if (logo != null) {
            mIvLogo.setImageBitmap(logo);
        } else {
            mIvLogo.setImageResource(R.mipmap.marker_poi_demo);
        }
        TextView poiName = view.findViewById(R.id.tvPoiName);
        poiName.setText(info.getName());
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * The model's latitude and longitude must parse as numbers. After a 300 ms zoom to 19, the
     * marker nearest the card's position is scanned for and enlarged; unlike
     * animateTargetPoiZoomOut, no card detail is requested here.
     */
    public void moveCameraWithCard(final MapPoiModel.ResultModel beautyModel) {
        LatLng position = new LatLng(Double.parseDouble(beautyModel.latitude), Double.parseDouble(beautyModel.longitude));
        CameraPosition cameraPosition = new CameraPosition(position, 19, 0, 0);
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                retryCount = 0;
                List<Marker> mapScreenMarkers = mAMap.getMapScreenMarkers();
                RegionItem item = new RegionItem(position, beautyModel.name);
                scanTargetMarker(mapScreenMarkers, item, beautyModel);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The first call jumps the camera to zoom 16.5 and creates the marker. Later calls only move
     * the existing marker and leave the camera alone.
     */
    public void addLocationPoint(double lat, double lng) {
        LatLng position = new LatLng(lat, lng);
        if (mLocationMarker != null) {
            mLocationMarker.setPosition(position);
        } else {
            CameraPosition cameraPosition = new CameraPosition(position, 16.5f, 0, 0);
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            mLocationMarker = mAMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point))
                    .zIndex(10)
                    .position(position));
        }
    }

    public void removeLocationPoint() {
        if (mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
        }
    }

    /**
     * Nothing here checks the parent for null before use, so it must be attached before any tap or
     * 3D switch reaches it.
     */
    @Override
    public void attachParentController(EarthUnityViewController parentController) {
        mParentController = parentController;
    }

    @Override
    public void detachParentController() {
        mParentController = null;
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * AMap's MapView must receive the host's lifecycle calls. Here onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy are forwarded, while onStart, onStop and onNewIntent do
     * nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The map is destroyed first, then the parent reference is dropped.
     */
    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        detachParentController();
    }
}
