/*
 * Loads the data for the pre-search screen: recommended points, meta cities, new-search entries,
 * keyword results and results by type. Each public method builds its request parameters, calls one
 * ApiManagerV2 endpoint, applies RxUtils.rxScheduler() and passes the resulting subscriber to
 * addSubscribe. Every success and every error ends in one matching PreSearchView callback, and
 * errors pass null, so the view must accept null. The methods share no state beyond mView and can
 * run in any order once the constructor has attached the view.
 */
package com.dalsavel.metaverseimg.search;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.util.HashMap;
import java.util.Map;

public class PreSearchPresenter extends BasePresenter<PreSearchView> {

    /**
     * Attaches the view at construction, so mView is set before any request method creates a
     * subscriber that reports to it.
     */
    public PreSearchPresenter(PreSearchView baseView) {
       attachView(baseView);
    }

    public void getRecommendData() {
        // Fixed request values: countryType 3 and tabId 1 are sent unchanged on every call.
        Map<String, Object> params = new HashMap<>();
        params.put("countryType",3);
        params.put("tabId",1);
        addSubscribe(ApiManagerV2.getApiService().getPoiData(params)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MapPoiModel>(mView) {
                    @Override
                    public void onNext(MapPoiModel poiModel) {
                        // Both branches forward poiModel as is, so a null body reaches the view
                        // exactly as a failure does.
                        if (poiModel!=null){
                            mView.getRecommendData(poiModel);
                        }else {
                            mView.getRecommendData(null);
                        }
                        MetaLogs.s("   getRecommendData   "+poiModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // The error path also hands the view null, so a single callback covers
                        // both outcomes.
                        hideLoading();
                        mView.getRecommendData(null);
                        MetaLogs.s("   getRecommendData   "+e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                }));
    }
    /**
     * Sends no parameters; the result is reported through the view's getMetaCity.
     */
    public void getMetaCity() {
        addSubscribe(ApiManagerV2.getApiService().getMetaCity()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MapPoiModel>(mView) {
                    @Override
                    public void onNext(MapPoiModel poiModel) {
                        if (poiModel!=null){
                            mView.getMetaCity(poiModel);
                        }else {
                            mView.getMetaCity(null);
                        }
                        MetaLogs.s("   getMetaCity   "+poiModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        mView.getMetaCity(null);
                        MetaLogs.s("   getRecommendData   "+e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                }));
    }
    public void getSearchNewData() {
        Map<String, Object> params = new HashMap<>();
        // clientType 1 is the only parameter sent.
        params.put("clientType",1);
        addSubscribe(ApiManagerV2.getApiService().getSearchNewData(params)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<SearchNewListModel>(mView) {
                    @Override
                    public void onNext(SearchNewListModel searchBean) {
                        if (searchBean!=null){
                            mView.getSearchNewData(searchBean);
                        }else {
                            mView.getSearchNewData(null);
                        }
                        MetaLogs.s("   getSearchNewData   "+searchBean);
                    }

                    // Unlike the recommend and city requests, this subscriber never calls
                    // hideLoading, and this method never calls showLoading.
                    @Override
                    protected void onMyError(MetaThrowable e) {
                        mView.getSearchNewData(null);
                        MetaLogs.s("   getSearchNewData   "+e.getMessage());
                    }
                }));
    }

    /**
     * Shows loading, then sends the keyword unchanged as the name parameter; an empty or null
     * keyword is sent as given.
     */
    public void getSearchPoiData(String keyword) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("name",keyword);
        addSubscribe(ApiManagerV2.getApiService().getSearchPoiData(params)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MapPoiModel>(mView) {
                    @Override
                    public void onNext(MapPoiModel poiModel) {
                        if (poiModel!=null){
                            mView.getSearchPoiData(poiModel);
                        }else {
                            mView.getSearchPoiData(null);
                        }
                        MetaLogs.s("   getSearchPoiData   "+poiModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        mView.getSearchPoiData(null);
                        MetaLogs.s("   getSearchPoiData   "+e.getMessage());
                    }
                }));
    }

    /**
     * Calls the same getSearchPoiData endpoint but filters by typeId instead of name, and reports
     * to getSearchPoiDataByType so the view can tell type results from keyword results.
     */
    public void getTypeData(int typeId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("typeId",typeId);
        addSubscribe(ApiManagerV2.getApiService().getSearchPoiData(params)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MapPoiModel>(mView) {
                    @Override
                    public void onNext(MapPoiModel poiModel) {
                        if (poiModel!=null){
                            mView.getSearchPoiDataByType(poiModel);
                        }else {
                            mView.getSearchPoiDataByType(null);
                        }
                        MetaLogs.s("   getSearchPoiDataByType   "+poiModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // Loading is cleared on error here and on completion below, pairing with
                        // the showLoading at the start.
                        hideLoading();
                        mView.getSearchPoiDataByType(null);
                        MetaLogs.s("   getSearchPoiDataByType   "+e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                }));
    }
}
