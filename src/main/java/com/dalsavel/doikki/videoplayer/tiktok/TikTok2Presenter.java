/*
 * Runs the video page's network calls through ApiManagerV2 and hands each result to the attached
 * TikTok2VideoView. Every call is scheduled with RxUtils.rxScheduler and subscribed with a
 * CommonSubscriber registered through addSubscribe. article and collect show loading first and
 * hide it on success or error, and an error becomes netWorkError(1). getDetailContent posts a JSON
 * view report without any loading indicator and always calls back, passing null when the request
 * fails.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.http.BaseCommonData;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TikTok2Presenter extends BasePresenter<TikTok2VideoView> {

    public TikTok2Presenter(TikTok2VideoView view) {
        attachView(view);
    }

    private long firstPageVisitTime = 0;



    /**
     * The id is passed both as the path argument and in the query map. The view receives the
     * result through getVideo before loading is hidden.
     */
    public void article(String id) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("id", id);
        map.put("deviceId", "12345");

        MetaLogs.s("   article  " + map);
        addSubscribe(ApiManagerV2.getApiService().dynamicDetail(id,map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BaseData<VideoModel>>(mView) {
                    @Override
                    public void onNext(BaseData<VideoModel> modelEntity) {
                        mView.getVideo(modelEntity);
                        TikTok2Presenter.this.hideLoading();
                        MetaLogs.s("  videoArticle  " + modelEntity);
                    }

                    @Override
                    protected void onMyError(MetaThrowable metaThrowable) {
                        TikTok2Presenter.this.hideLoading();
                        TikTok2Presenter.this.netWorkError(1);
                        MetaLogs.s("  videoArticle  " + metaThrowable.getMessage());
                    }
                }));
    }


    /**
     * Reuses the inherited mMap, clearing it first so keys from an earlier request are not sent
     * again. The report value goes out under "status".
     */
    public void collect(String id, String articleId, int report) {
        mMap.clear();
        mMap.put("articleId", articleId);
        mMap.put("status", report);
        showLoading();
        MetaLogs.s("    collect  " + mMap);
        addSubscribe(ApiManagerV2.getApiService().collect( mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<CollectModel>(mView) {
                    @Override
                    public void onNext(CollectModel modelEntity) {
                        mView.collection(modelEntity);
                        TikTok2Presenter.this.hideLoading();
                        MetaLogs.s("  collect " + modelEntity);
                    }

                    @Override
                    protected void onMyError(MetaThrowable metaThrowable) {
                        TikTok2Presenter.this.hideLoading();
                        TikTok2Presenter.this.netWorkError(1);
                        MetaLogs.s("  collect " + metaThrowable.getMessage());
                    }
                }));
    }


    /**
     * The request body is JSON holding the current user's id as memberId and the video id, sent
     * with an application/json media type.
     */
    public void getDetailContent(int dynamicId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", UserInfoManager.getInstance().getUserId());
        jsonObject.put("id", dynamicId);
        RequestBody body = RequestBody.create(jsonObject.toJSONString(), MediaType.parse("application/json"));
        addSubscribe(ApiManagerV2.getApiService().postViewReport(body)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BaseCommonData>(mView) {
                    @Override
                    public void onNext(BaseCommonData commonData) {
                        // Both branches forward commonData unchanged, so a null response still
                        // reaches the view as null.
                        if (commonData != null) {
                            mView.getDetailContent(commonData);
                        } else {
                            mView.getDetailContent(null);
                        }
                        MetaLogs.s("   postViewReport   " + commonData);
                    }

                    @Override
                    protected void onMyError(MetaThrowable metaThrowable) {
                        // A failure also reaches the view as null, so the view sees the same value
                        // for a failed request as for an empty response.
                        mView.getDetailContent(null);
                        MetaLogs.s("   getSearchNewData   " + metaThrowable.getMessage());
                    }
                }));
    }

}
