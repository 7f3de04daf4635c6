/*
 * Sends search and card-detail requests through ApiManagerV2 on the RxUtils schedulers and
 * registers each request with addSubscribe. Each reply goes to the attached SearchResultView. An
 * empty reply or an error reaches the view as a null result, so the view handles failure in its
 * normal callback.
 */
package com.dalsavel.metaverseimg.searchresult;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {
    public SearchResultPresenter(SearchResultView view) {
        attachView(view);
    }

    public void getSearchNewData(String keyWord) {
        Map<String, Object> params = new HashMap<>();
        // The keyword is sent as the "name" parameter.
        params.put("name", keyWord);
        addSubscribe(ApiManagerV2.getApiService()
                .getSearchPoiData(params)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MapPoiModel>(mView) {
                    @Override
                    public void onNext(MapPoiModel data) {
                        if (data != null) {
                            mView.getSearchPoiData(data);
                        } else {
                            mView.getSearchPoiData(null);
                        }
                        MetaLogs.s("   getSearchPoiData   " + data);
                    }

                    @Override
                    protected void onMyError(MetaThrowable metaThrowable) {
                        // On an error the view still receives a call, with null data.
                        mView.getSearchPoiData(null);
                        MetaLogs.s("   getSearchPoiData   " + metaThrowable.getMessage());
                    }
                }));
    }

    /**
     * Sends the POI id and the current user's id as memberId. The region item is not sent; it is
     * handed back with the reply so the view knows which marker the reply belongs to.
     */
    public void getPoiCardDetails(int poiId, RegionItem regionItem) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", poiId);
        params.put("memberId", UserInfoManager.getInstance().getUserId());
        addSubscribe(ApiManagerV2.getApiService()
                .getPoiCardDetail(params)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<MapRandomPoiModel>(mView) {
                    @Override
                    public void onNext(MapRandomPoiModel data) {
                        if (data != null) {
                            mView.getPoiCardDetails(data, regionItem);
                        } else {
                            mView.getPoiCardDetails(null, regionItem);
                        }
                        MetaLogs.s("   getPoiCardDetails   " + data);
                    }

                    @Override
                    protected void onMyError(MetaThrowable metaThrowable) {
                        // On an error the view still receives the same region item, paired with a
                        // null result.
                        mView.getPoiCardDetails(null, regionItem);
                        MetaLogs.s("   getPoiCardDetails   " + metaThrowable.getMessage());
                    }
                }));
    }
}
