/*
 * Shows search-result points of interest on an AMap map view. The list from the intent becomes
 * clustered markers, and once the map loads the camera animates to the first point while a cover
 * view hides the screen until that move ends or fails. A tap on a marker by a logged-in user
 * preloads its video and asks SearchResultPresenter for card details. The reply enlarges the
 * tapped marker and shows a PoiCardView, whose callbacks open the Unity scene, a video player or a
 * web page. A static flag blocks a second launch through startActivity until onDestroy clears it,
 * and the activity forwards its lifecycle calls to the map view.
 */
package com.dalsavel.metaverseimg.searchresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dalsavel.doikki.videoplayer.tiktok.TikTok2Activity;
import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.agentweb.FullScreenWebActivity;
import com.dalsavel.metaverseimg.base.BaseActivity;
import com.dalsavel.metaverseimg.cluster.ClusterItem;
import com.dalsavel.metaverseimg.cluster.NewClusterClickListener;
import com.dalsavel.metaverseimg.cluster.NewClusterOverlay;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.databinding.ActivitySearchResultBinding;
import com.dalsavel.metaverseimg.search.PreSearchActivity;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;
import com.dalsavel.metaverseimg.unitymeta.viewcontroller.PoiCardView;
import com.dalsavel.metaverseimg.utils.AMapUtils;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.pet.cnn.ui.login.jpush.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity<ActivitySearchResultBinding, SearchResultPresenter> implements SearchResultView, PoiCardView.OnPoiMsgListener {
    /**
     * Filled once by initData from the intent, then read by the map-loaded listener and by
     * addMarkerToMap; each entry's index becomes its marker's poi count.
     */
    private final List<MapPoiModel.ResultModel> mData;
    private AMap mAMap;
    private NewClusterOverlay mClusterOverlay;
    /**
     * Set to 3 for every item in addMarkerToMap, and 3 is the only level the cluster click
     * listener acts on.
     */
    private int mCurrentLevel;
    /**
     * Marker last tapped by a logged-in user; getPoiCardDetails enlarges it when the card data
     * arrives.
     */
    private Marker mCurrentMarker;
    /**
     * Marker currently shown enlarged, or null. resumeBeforeMarker shrinks it and clears this
     * field, so at most one marker stays enlarged.
     */
    private Marker mScaledMarker;
    private final float mTargetScale;
    private PoiCardView mPoiCardView;
    /**
     * Region item from the latest card reply; startUnityPage reads it when the card's roaming
     * callback fires.
     */
    private RegionItem mCurrentItem;
    /**
     * Set by the "bring_to_front" event; finish then reorders PreSearchActivity to the front
     * before closing.
     */
    private boolean mIsBringToFront;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_search_result;
    }

    /**
     * Launch guard: set in startActivity and cleared in onDestroy, so repeated calls while the
     * page is open do nothing.
     */
    public static boolean HAS_OPEN_PAGE;

    /**
     * Passes a whole MapPoiModel under "poi_data"; initData also accepts a single ResultModel
     * under the same key.
     */
    public static void startActivity(Activity activity, MapPoiModel poiMsg) {
        if (HAS_OPEN_PAGE) {
            return;
        }
        HAS_OPEN_PAGE = true;
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("poi_data", poiMsg);
        activity.startActivity(intent);
    }

    public SearchResultActivity() {
        mData = new ArrayList<>();
        // 点标记缩放比例
        mTargetScale = 1.25f;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全透状态栏
        setStatusBarTransparent();
        setToolbarStatusViewHeight(mBinding.viewStatus);
        // The MapView gets onCreate with the saved state before initView reads its map.
        mBinding.mapView.onCreate(savedInstanceState);
        // initView installs the map-loaded listener that reads mData, and initData fills mData
        // from the intent.
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MetaLogs.debug("------------------");
    }

    private void setStatusBarTransparent() {
        final View view = getWindow().getDecorView();
        // Only the top system inset is replaced with 0, so content is not pushed down by the
        // status bar; the left, right and bottom insets keep their default values.
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
            return defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.getSystemWindowInsetLeft(),
                    0,
                    defaultInsets.getSystemWindowInsetRight(),
                    defaultInsets.getSystemWindowInsetBottom()
            );
        });
        ViewCompat.requestApplyInsets(view);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        // The layout extends under the transparent status bar; viewStatus, sized in onCreate by
        // setToolbarStatusViewHeight, takes up that space instead.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void finish() {
        // After a bring_to_front event, an existing PreSearchActivity is moved forward (single
        // top, reorder to front) before this page closes.
        if (mIsBringToFront) {
            Intent intent = new Intent(this, PreSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Routed through finish so the back key also applies the bring-to-front check.
        finish();
    }

    private void initView() {
        mAMap = mBinding.mapView.getMap();
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initMapView();
    }

    private void initData() {
        Intent intent = getIntent();
        // A MapPoiModel extra adds all of its results; any other parcelable under the key is cast
        // to one ResultModel and added alone.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("poi_data")) {
            if (intent.getParcelableExtra("poi_data") instanceof MapPoiModel) {
                MapPoiModel poiMsg = intent.getParcelableExtra("poi_data");
                mData.addAll(poiMsg.result);
            } else {
                MapPoiModel.ResultModel resultModel = intent.getParcelableExtra("poi_data");
                mData.add(resultModel);
            }
        }
    }

    /**
     * If the coordinates fail to parse, markers are still added and the cover is hidden at once
     * without moving the camera. Otherwise the markers are added, then the camera animates to the
     * point at poiMsg.zoomLevel with no tilt or bearing, and the animation callback hides the
     * cover.
     */
    public void animateTargetPoiZoom(MapPoiModel.ResultModel poiMsg) {
        LatLng latLng;
        try {
            latLng = new LatLng(Double.parseDouble(poiMsg.latitude), Double.parseDouble(poiMsg.longitude));
        } catch (Exception e) {
            MetaLogs.e("------坐标异常--" + poiMsg.toString());
            addMarkerToMap();
            mBinding.viewCover.setVisibility(View.GONE);
            return;
        }
        final CameraPosition cp = new CameraPosition(latLng, poiMsg.zoomLevel, 0, 0);
        addMarkerToMap();
        moveCameraWithCallback(cp);
    }

    private void addMarkerToMap() {
        // Builds a fresh item list from all of mData on each call; an entry whose coordinates fail
        // to parse is logged and skipped, so the overlay receives only parsed points.
        List<ClusterItem> clusterItems = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            MapPoiModel.ResultModel poi = mData.get(i);
            try {
                LatLng latLng = new LatLng(Double.parseDouble(poi.latitude), Double.parseDouble(poi.longitude), false);
                RegionItem item = new RegionItem(latLng, poi.name);
                if (poi.id != null) {
                    item.setId(poi.id);
                }
                if (poi.number != null) {
                    item.setNumber(poi.number);
                }
                item.setCode(MetaStringUtils.getStringIfEmpty(poi.code));
                item.setContent(MetaStringUtils.getStringIfEmpty(poi.content));
                // The poi count is the entry's index in mData; for example, the third result gets
                // 2.
                item.setPoiCount(i);
                // Results from AMap always use label icon 9. Other results use their tabId, and a
                // null tabId is written back into the model as 0 before the lookup.
                if (poi.isResultFromAMap) {
                    item.setThumbnail(EarthUnityActivity.getPoiIconByLabel(9));
                } else {
                    poi.tabId = poi.tabId == null ? 0 : poi.tabId;
                    item.setThumbnail(EarthUnityActivity.getPoiIconByLabel(poi.tabId));
                }
                item.setResultFromAMap(poi.isResultFromAMap);
                item.setScene(MetaStringUtils.getStringIfEmpty(poi.scene));
                item.setProvince(MetaStringUtils.getStringIfEmpty(poi.province));
                item.setCity(MetaStringUtils.getStringIfEmpty(poi.city));
                item.setDistrict(MetaStringUtils.getStringIfEmpty(poi.district));
                mCurrentLevel = 3;
                item.setLevel(mCurrentLevel);
                if (!MetaStringUtils.isEmpty(poi.video)) {
                    item.setVideo(poi.video);
                }
                clusterItems.add(item);
            } catch (Exception e) {
                MetaLogs.e("------坐标异常--" + poi.toString());
                e.printStackTrace();
            }
        }
        // The first call creates the overlay and attaches both listeners once; later calls only
        // hand the new items to the existing overlay.
        if (mClusterOverlay == null) {
            mClusterOverlay = new NewClusterOverlay(mAMap, clusterItems, this);
            mClusterOverlay.setOnMapCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Any camera movement shrinks the enlarged marker. Repeat calls during one
                    // move do nothing, because resumeBeforeMarker clears mScaledMarker.
                    resumeBeforeMarker();
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    MetaLogs.debug(cameraPosition);
                }
            });
            mClusterOverlay.setOnClusterClickListener(new NewClusterClickListener() {
                @Override
                public void onClick(Marker marker, ClusterItem clusterItem) {
                    // When no user is logged in, checkLogin starts the login flow and returns
                    // false, so the tap is ignored.
                    if (checkLogin(-1)) {
                        // 点击模型标记点
                        mCurrentMarker = marker;
                        RegionItem poi = (RegionItem) clusterItem;
                        if (poi.getLevel() == 3) {
                            // 视频预加载
                            PreloadManager.getInstance(MetaApp.mContext).forceAddPreloadTask(MetaL.getMediaBaseUrl(poi.getVideo()));
                            // An id of zero or less sends no request, so no card appears for that
                            // marker.
                            if (poi.getId() > 0) {
                                mPresenter.getPoiCardDetails(poi.getId(), poi);
                            }
                        }
                    }
                }
            });
        } else {
            mClusterOverlay.updatePoiData(clusterItems);
        }
    }

    private void addPoiCardView(MapRandomPoiModel poiMsg) {
        // removePoiCardView first destroys and nulls a card that has a parent. In that case a new
        // PoiCardView is built and added to rlContainer, filling it and aligned to the bottom.
        removePoiCardView();
        if (mPoiCardView == null) {
            mPoiCardView = new PoiCardView(SearchResultActivity.this, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBinding.rlContainer.addView(mPoiCardView, params);
            mPoiCardView.setOnPoiMsgListener(this);
        } else {
            mPoiCardView.setVisibility(View.VISIBLE);
        }
        mPoiCardView.bindData(poiMsg);
    }

    public void removePoiCardView() {
        // A card is destroyed and released only when it is attached to a parent; a card with no
        // parent is left as it is.
        if (mPoiCardView != null) {
            ViewGroup parent = (ViewGroup) mPoiCardView.getParent();
            if (parent != null) {
                mPoiCardView.onViewDestroy();
                parent.removeView(mPoiCardView);
                mPoiCardView = null;
            }
        }
    }

    /**
     * Reverses scaleMarker with a 50 ms scale from 1.25 back to 1, then forgets the marker.
     */
    private void resumeBeforeMarker() {
        if (mScaledMarker != null) {
            Animation animation = new ScaleAnimation(mTargetScale, 1F, mTargetScale, 1F);
            animation.setDuration((long) 50);
            animation.setFillMode(0);
            mScaledMarker.setAnimation(animation);
            mScaledMarker.startAnimation();
            mScaledMarker = null;
        }
    }

    /**
     * 缩放点标记
     */
    public void scaleMarker(Marker marker, float from, float to) {
        Animation animation = new ScaleAnimation(from, to, from, to);
        animation.setDuration((long) 200);
        animation.setFillMode(0);
        marker.setAnimation(animation);
        marker.startAnimation();
        // Remembered so that the next camera move or card reply can shrink this marker again.
        mScaledMarker = marker;
        MetaLogs.debug(animation.getFillMode());
    }

    /**
     * Copies only scene, id, code, video, name, content and cover URL into a new ResultModel;
     * every other field keeps its default. REORDER_TO_FRONT brings an existing EarthUnityActivity
     * forward instead of stacking a new one.
     */
    private void startUnityPage(RegionItem poiMsg) {
        MapPoiModel.ResultModel resultModel = new MapPoiModel.ResultModel();
        resultModel.scene = poiMsg.getScene();
        resultModel.id = poiMsg.getId();
        resultModel.code = poiMsg.getCode();
        resultModel.video = poiMsg.getVideo();
        resultModel.name = poiMsg.getName();
        resultModel.content = poiMsg.getContent();
        resultModel.coverImgUrl = poiMsg.getCoverImgUrl();
        Intent intent = new Intent(SearchResultActivity.this, EarthUnityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("poi_data", resultModel);
        startActivity(intent);
    }

    public void startPlayVideo(String jsonStr) {
        TikTok2Activity.startWithViewModel(this, jsonStr);
    }

    private boolean isArPoi(RegionItem dInfo) {
        return !MetaStringUtils.isEmpty(dInfo.getScene());
    }

    /**
     * Returns true when a user is logged in; otherwise it passes forResult to
     * LoginUtils.startLogin and returns false.
     */
    public boolean checkLogin(int forResult) {
        // 检查登录
        if (!UserInfoManager.getInstance().hasLogin()) {
            LoginUtils.getInstance().startLogin(this, forResult);
            return false;
        }
        return true;
    }

    private void moveCameraWithCallback(CameraPosition cp) {
        // The cover is hidden 50 ms after the animation finishes, or at once if the animation is
        // cancelled, so it clears on both paths.
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mBinding.viewCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.viewCover.setVisibility(View.GONE);
                    }
                }, 50);
            }

            @Override
            public void onCancel() {
                mBinding.viewCover.setVisibility(View.GONE);
            }
        });
    }

    private void initMapView() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setIndoorSwitchEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The zoom is written into the first entry. A single result gets 16 if the point
                // lies inside China and 6 if it does not; two or more results get 3, a much wider
                // view. Note that innerChina takes longitude first.
                if (mData.size() > 0) {
                    MapPoiModel.ResultModel poiMsg = mData.get(0);
                    if (mData.size() == 1) {
                        if (AMapUtils.innerChina(Double.parseDouble(poiMsg.longitude), Double.parseDouble(poiMsg.latitude))) {
                            poiMsg.zoomLevel = 16f;
                        } else {
                            poiMsg.zoomLevel = 6f;
                        }
                    } else {
                        poiMsg.zoomLevel = 3f;
                    }
                    animateTargetPoiZoom(poiMsg);
                }
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkError(int time) {

    }


    @Override
    public void getSearchPoiData(MapPoiModel data) {
        if (data != null) {
            List<MapPoiModel.ResultModel> result = data.result;
        }
    }

    @Override
    public void getPoiCardDetails(MapRandomPoiModel result, RegionItem regionItem) {
        mCurrentItem = regionItem;
        if (mCurrentMarker != null) {
            resumeBeforeMarker();
            scaleMarker(mCurrentMarker, 1f, mTargetScale);
        }
        addPoiCardView(result);
    }

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the guard lets the next startActivity call open this page again.
        HAS_OPEN_PAGE = false;
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mPoiCardView != null) {
            mPoiCardView.onViewDestroy();
            mPoiCardView = null;
        }
        mBinding.mapView.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    /**
     * EventBus delivers this on the main thread; only the "bring_to_front" string has an effect
     * here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleEvent(String event) {
        if ("bring_to_front".equals(event)) {
            mIsBringToFront = true;
        }
    }

    @Override
    public void onRoamingCallback(MapRandomPoiModel poiMsg) {
        // The card's video is queued for preloading before the card is removed and the Unity scene
        // opens for mCurrentItem.
        if (!MetaStringUtils.isEmpty(poiMsg.result.video)) {
            PreloadManager.getInstance(MetaApp.mContext).addPreloadTask(MetaL.getMediaBaseUrl(poiMsg.result.video), 0);
        }
        removePoiCardView();
        startUnityPage(mCurrentItem);
    }

    @Override
    public void onVideoCallback(MapRandomPoiModel poiMsg) {
        // Builds the JSON string that TikTok2Activity expects, using the keys videoUrl, desc,
        // coverUrl, videoId and title; the video and cover paths are expanded through
        // MetaL.getMediaBaseUrl.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoUrl", MetaL.getMediaBaseUrl(poiMsg.result.video));
        jsonObject.put("desc", poiMsg.result.content);
        jsonObject.put("coverUrl", MetaL.getMediaBaseUrl(poiMsg.result.coverImgUrl));
        jsonObject.put("videoId", poiMsg.result.id);
        jsonObject.put("title", poiMsg.result.name);
        String jsonStr = jsonObject.toString();
        removePoiCardView();
        startPlayVideo(jsonStr);
    }

    @Override
    public void onH5Url(MapRandomPoiModel poiMsg) {
        Intent intent = new Intent(this, FullScreenWebActivity.class);
        intent.putExtra("intent_url_key", MetaStringUtils.getStringIfEmpty(poiMsg.result.h5Url));
        intent.putExtra("intent_url_title", poiMsg.result.name);
        // The landscape flag is true only when isHorizontal equals 1; null or any other value
        // gives false. Unlike the video and roaming callbacks, this one leaves the card in place.
        intent.putExtra("intent_url_screenOrientation", poiMsg.result.isHorizontal != null && poiMsg.result.isHorizontal.intValue() == 1);
        FullScreenWebActivity.startWebActivity(this, intent);
    }

    @Override
    public void onLikeItemSelected(MapPoiModel.ResultModel resultModel) {
        // Posts the chosen result to EventBus subscribers, then closes this page through finish,
        // so the bring-to-front check still applies.
        EventBus.getDefault().post(resultModel);
        finish();
    }

    @Override
    public void onCardClose() {
        removePoiCardView();
    }
}
