/*
 * Sends the app's server requests through one shared instance. Each public method builds a
 * parameter map or a JSON body, calls the matching ApiManagerV2 service method, applies
 * RxUtils.rxScheduler(), and subscribes with the ResourceSubscriber from getResourceSubscriber.
 * That subscriber forwards results to an inner RequestCallback, which logs them and, for most
 * methods, hands the value on to the caller's RequestCallback. Failures reach the caller as a
 * MetaThrowable through onMyError. Every subscription is added to one CompositeDisposable, so
 * clearDisposable cancels all requests still in flight together; postViewReport and
 * deleteFailedPoi take no callback and only log the outcome.
 */
package com.dalsavel.metaverseimg.utils;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.component.ApiException;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.collection.PoiItemStatusModel;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.http.BaseCommonData;
import com.dalsavel.metaverseimg.main.EarthInfoModel;
import com.dalsavel.metaverseimg.model.PoiRequestModel;
import com.dalsavel.metaverseimg.model.VersionModel;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.unitymeta.LabelIconListModel;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSONObject;
import com.pet.cnn.util.SystemUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description :简易的访问服务器类
 */
public class SimpleOkHttpUtils {

    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    private static SimpleOkHttpUtils instance;

    /**
     * Holds the subscription of every request this object starts. It is final and is only cleared,
     * never disposed, so new requests can still be added after clearDisposable runs.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Private, so instances come only from getInstance.
     */
    private SimpleOkHttpUtils() {

    }

    /**
     * Creates the instance the first time it finds the field null and returns the stored instance
     * on later calls.
     */
    public static SimpleOkHttpUtils getInstance() {
        if (instance == null) {
            instance = new SimpleOkHttpUtils();
        }
        return instance;
    }

    /**
     * Sends an empty parameter map, so this request carries no filters from the client side. The
     * result, null or not, goes to the caller's callback before it is logged, and errors are
     * forwarded unchanged.
     */
    public void getAllPoiData(final RequestCallback<MapPoiModel> callback) {
        HashMap<String, Object> pathMap = new HashMap<>();
        mCompositeDisposable.add(ApiManagerV2.getApiService().getAllPoiData(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<MapPoiModel>() {
                    @Override
                    public void onNext(MapPoiModel data) {
                        // Both branches pass the value through as it is, so a null result reaches
                        // the caller as null rather than as an error. The same pass-through
                        // appears in every method below that takes a callback.
                        if(data!=null){
                            callback.onNext(data);
                        }else{
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getAllPoiData   "+data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getAllPoiData   "+ex.getMessage());
                    }
                })));
    }

    //获取文旅数据详情
    public void getPoiCardDetails(int poiId, final RequestCallback<MapRandomPoiModel> callback) {
        // The member id is read from UserInfoManager when this method runs, not when the response
        // arrives, so the request carries whichever id is current at call time.
        Map<String, Object> map = new HashMap<>();
        map.put("id", poiId);
        map.put("memberId", UserInfoManager.getInstance().getUserId());
        mCompositeDisposable.add(ApiManagerV2.getApiService().getPoiCardDetail(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<MapRandomPoiModel>() {
                    @Override
                    public void onNext(MapRandomPoiModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getPoiCardDetails   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getPoiCardDetails   " + ex.getMessage());
                    }
                })));
    }

    /**
     * Posts a JSON body holding memberId and id instead of a parameter map. No caller callback
     * exists, so a returned body is only logged, and a failure is only logged at error level.
     */
    public void postViewReport(int poiId){
        JSONObject object = new JSONObject();
        object.put("memberId",UserInfoManager.getInstance().getUserId());
        object.put("id",poiId);
        // Labels the serialized fastjson object as application/json before handing it to the
        // service call.
        RequestBody body = RequestBody.create(
                object.toJSONString(),
                MediaType.parse("application/json")
        );
        mCompositeDisposable.add(ApiManagerV2.getApiService().postViewReport(body)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<BaseCommonData>() {
                    @Override
                    public void onNext(BaseCommonData data) {
                        if (data != null) {
                            MetaLogs.s("   postViewReport   " + data);
                        }
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        MetaLogs.e( "   postViewReport   " + ex.getMessage());
                    }
                })));
    }

    //版本更新
    public void getVersionUpdateInfo(final RequestCallback<VersionModel> callback) {

        // versionCode is whatever SystemUtils.packageCode returns for the application context.
        // versionPlatform and versionProduct are fixed at 2 on every call, and the map is logged
        // before it is sent.
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("versionCode", SystemUtils.packageCode(MetaApp.mContext));
        pathMap.put("versionPlatform", 2);
        pathMap.put("versionProduct", 2);
        MetaLogs.s("getVersionUpdate", pathMap.toString());
        mCompositeDisposable.add(ApiManagerV2.getApiService().versionUpdate(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<VersionModel>() {
                    @Override
                    public void onNext(VersionModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getVersionUpdateInfo   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getVersionUpdateInfo   " + ex.getMessage());
                    }
                })));
    }

    //获取地图上的标签类型
    public void getLabelList(final RequestCallback<LabelIconListModel> callback,int type) {
        // type is sent exactly as passed, with no range check.
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("type",type);
        mCompositeDisposable.add(ApiManagerV2.getApiService().getLabelList(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<LabelIconListModel>() {
                    @Override
                    public void onNext(LabelIconListModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getLabelList   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getLabelList   " + ex.getMessage());
                    }
                })));
    }

    //获取地球绑定信息
    public void getBoundDeviceInfo(final RequestCallback<EarthInfoModel> callback) {
        // The request carries no parameters from this side.
        mCompositeDisposable.add(ApiManagerV2.getApiService().getDeviceBindInfo()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<EarthInfoModel>() {
                    @Override
                    public void onNext(EarthInfoModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getBoundDeviceInfo   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getBoundDeviceInfo   " + ex.getMessage());
                    }
                })));
    }

    //Home页获取轮播图数据
    public void getHomeBannerData(final RequestCallback<HomeBannerModel> callback) {
        // Always requests pageNum 1 with pageSize 20 and typeId 21, so this method only ever
        // fetches that one page. getHomeRvData uses the same map shape with typeId 22 and a page
        // chosen by the caller.
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("pageNum",1);
        pathMap.put("pageSize",20);
        pathMap.put("typeId",21);
        mCompositeDisposable.add(ApiManagerV2.getApiService().getHomeBannerData(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<HomeBannerModel>() {
                    @Override
                    public void onNext(HomeBannerModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getHomeBannerData   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getHomeBannerData   " + ex.getMessage());
                    }
                })));
    }

    //得到Home页之下的内容列表
    public void getHomeRvData(final RequestCallback<HomeBannerModel> callback,int page) {
        // page goes straight into pageNum without a check, so the caller owns the numbering. For
        // example, page 3 sends pageNum=3, pageSize=20 and typeId=22.
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("pageNum",page);
        pathMap.put("pageSize",20);
        pathMap.put("typeId",22);
        mCompositeDisposable.add(ApiManagerV2.getApiService().getHomeRvData(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<HomeBannerModel>() {
                    @Override
                    public void onNext(HomeBannerModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getHomeRvData   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getHomeRvData   " + ex.getMessage());
                    }
                })));
    }

    //获取用户上报的景点的审核状态
    public void getShelvesStatus(final RequestCallback<PoiItemStatusModel> callback,int poiId) {
        // The poi id is sent under the key id, the same key getPoiCardDetails uses.
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("id",poiId);
        mCompositeDisposable.add(ApiManagerV2.getApiService().getShelvesStatus(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<PoiItemStatusModel>() {
                    @Override
                    public void onNext(PoiItemStatusModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getShelvesStatus   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getShelvesStatus   " + ex.getMessage());
                    }
                })));
    }

    //根据地图区域获取当前地图展示的POI
    public void getPoiDataByArea(final RequestCallback<MapPoiModel> callback,PoiRequestModel model) {
        // Only fields that are set go into the map: code, countryType and level are added only
        // when positive. The four bounds are added together, and only when maxLng is not -1; the
        // other three bounds are sent as they stand without a check. For example, code=0, level=5
        // and maxLng=-1 produce just {level=5}.
        Map<String, Object> pathMap = new HashMap<>();
        if (model.code > 0) {
            pathMap.put("code", model.code);
        }
        if (model.countryType > 0){
            pathMap.put("countryType", model.countryType);
        }
        if (model.level > 0){
            pathMap.put("level", model.level);
        }
        if (model.maxLng != -1){
            pathMap.put("maxLat",model.maxLat);
            pathMap.put("maxLng",model.maxLng);
            pathMap.put("minLat",model.minLat);
            pathMap.put("minLng",model.minLng);
        }
        mCompositeDisposable.add(ApiManagerV2.getApiService().getPoiData(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<MapPoiModel>() {
                    @Override
                    public void onNext(MapPoiModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   getPoiDataByArea   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   getPoiDataByArea   " + ex.getMessage());
                    }
                })));
    }

    //删除失败的上报内容
    public void deleteFailedPoi(int id){
        // Uses the same JSON body shape and log-only handling as postViewReport, but sends it to
        // deleteContent. Callers learn nothing of the outcome beyond the logs.
        JSONObject object = new JSONObject();
        object.put("memberId", UserInfoManager.getInstance().getUserId());
        object.put("id",id);
        RequestBody body = RequestBody.create(
                object.toJSONString(),
                MediaType.parse("application/json")
        );
        mCompositeDisposable.add(ApiManagerV2.getApiService().deleteContent(body)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<BaseCommonData>() {
                    @Override
                    public void onNext(BaseCommonData data) {
                        if (data != null) {
                            MetaLogs.s("   deleteFailedPoi   " + data);
                        }
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        MetaLogs.e("   deleteFailedPoi   " + ex.getMessage());
                    }
                })));
    }

    //请求地球的数据信息
    public void queryRandomPOI(final RequestCallback<MapRandomPoiModel> callback) {
        // type is fixed at 1, and memberId is read at call time as in getPoiCardDetails.
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("type",1);
        pathMap.put("memberId", UserInfoManager.getInstance().getUserId());
        mCompositeDisposable.add(ApiManagerV2.getApiService().queryRandomPOI(pathMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(getResourceSubscriber(new RequestCallback<MapRandomPoiModel>() {
                    @Override
                    public void onNext(MapRandomPoiModel data) {
                        if (data != null) {
                            callback.onNext(data);
                        } else {
                            callback.onNext(null);
                        }
                        MetaLogs.s("   queryRandomPOI   " + data);
                    }

                    @Override
                    public void onMyError(MetaThrowable ex) {
                        callback.onMyError(ex);
                        MetaLogs.s("   queryRandomPOI   " + ex.getMessage());
                    }
                })));
    }

    /**
     * Adapts a RequestCallback to an RxJava ResourceSubscriber. Each item goes to callback.onNext
     * and is then debug-logged. Any Throwable is logged, converted by
     * ApiException.parseErrorMessage into a MetaThrowable, and passed to onMyError.
     */
    public <T> ResourceSubscriber<T> getResourceSubscriber(RequestCallback<T> callback) {
        return new ResourceSubscriber<T>() {
            @Override
            public void onNext(T t) {
                callback.onNext(t);
                MetaLogs.debug(t);
            }

            @Override
            public void onError(Throwable e) {
                MetaLogs.e(e.getMessage());
                // Caller handlers only see the parsed MetaThrowable, never the raw Throwable.
                callback.onMyError(ApiException.getInstance().parseErrorMessage(e));
            }

            @Override
            public void onComplete() {
                // On completion the subscriber disposes itself, and the check keeps dispose from
                // running twice, so the logged isDisposed() is then true. The entry stays in
                // mCompositeDisposable until clearDisposable clears it.
                if (!isDisposed()) {
                    dispose();
                }

                MetaLogs.debug("isDisposed():" + isDisposed());
            }
        };
    }

    /**
     * Disposes every subscription added so far, so no further callbacks arrive from them. The
     * composite stays usable for new requests.
     */
    public void clearDisposable() {
        mCompositeDisposable.clear();
    }


    /**
     * Result contract for the request methods: onNext receives the model as delivered, and
     * onMyError receives the error already converted. For one request, an error ends the stream,
     * so no onNext follows onMyError.
     */
    public interface RequestCallback<T> {
        void onNext(T t);

        void onMyError(MetaThrowable ex);
    }

}
