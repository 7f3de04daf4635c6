/*
 * Issues the two requests behind MyCollectionActivity and hands each result back through
 * MyCollectionView. Both requests run through RxUtils.rxScheduler and are registered with
 * addSubscribe. On success the parsed model is passed back, and on failure null is, so the view
 * must handle null in both callbacks. Either way hideLoading is called, and the view is
 * null-checked before use because it may be null when the response arrives.
 */
package com.dalsavel.metaverseimg.collection;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.util.HashMap;
import java.util.Map;

class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public MyCollectionPresenter(MyCollectionView mView) {
        // The view is attached at construction, so requests can be made straight away.
        attachView(mView);
    }

    public void getCollectionList(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // Pages are 1-based and fixed at 20 items. The activity compares totalCount with the
        // number of items it holds to find the end.
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);

        addSubscribe(ApiManagerV2.getApiService().getCollectionRvData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<HomeBannerModel>(mView) {
                    @Override
                    public void onNext(HomeBannerModel model) {
                        MyCollectionPresenter.this.hideLoading();
                        if (null != MyCollectionPresenter.this.mView) {
                            MyCollectionPresenter.this.mView.getCollectionList(model);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // CommonSubscriber's own error handling runs before the view is told about
                        // the failure.
                        super.onError(t);
                        MyCollectionPresenter.this.hideLoading();
                        if (null != MyCollectionPresenter.this.mView) {
                            // Null tells the activity the request failed. It then finishes the
                            // refresh indicators and, above page 1, rolls back pageNum.
                            MyCollectionPresenter.this.mView.getCollectionList(null);
                        }
                        // A network outage is shown to the user. Any other error is only logged
                        // with its message.
                        if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
                            ToastUtil.showAnimToast(MetaApp.mContext.getString(R.string.net_work_error));
                        } else {
                            String message = t.getMessage();
                            MetaLogs.e(message);
                        }
                    }
                }));
    }

    /**
     * Asks for the collect and shelves status of one item by id. The activity applies the answer
     * to its mCurrentItem.
     */
    public void getShelvesStatus(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscribe(ApiManagerV2.getApiService().getShelvesStatus(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<PoiItemStatusModel>(mView) {
                    @Override
                    public void onNext(PoiItemStatusModel model) {
                        MyCollectionPresenter.this.hideLoading();
                        if (null != MyCollectionPresenter.this.mView) {
                            MyCollectionPresenter.this.mView.getShelvesStatus(model);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MyCollectionPresenter.this.hideLoading();
                        if (null != MyCollectionPresenter.this.mView) {
                            // Null makes the activity show a server-error toast, unless it finds
                            // the network down.
                            MyCollectionPresenter.this.mView.getShelvesStatus(null);
                        }
                        if (!NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
                            ToastUtil.showAnimToast(MetaApp.mContext.getString(R.string.net_work_error));
                        } else {
                            String message = t.getMessage();
                            MetaLogs.e(message);
                        }
                    }
                }));
    }
}
