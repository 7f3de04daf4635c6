/*
 * Fetches the paged notification list and deletes single notices through the API service, then
 * passes each outcome to the attached NotificationView. Both requests fill the inherited mMap, run
 * on the schedulers from RxUtils.rxScheduler and register their subscription with addSubscribe.
 * The list call stamps page 1 with the current time and sends that same stamp with the later
 * pages. When a request fails, each path calls showError, which reports a network error only while
 * the device is offline.
 */
package com.dalsavel.metaverseimg.notification;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

/**
 *    desc : 消息列表
 */
public class NotificationPresenter extends BasePresenter<NotificationView> {
    /**
     * The view is attached here, before any request can be made.
     */
    public NotificationPresenter(NotificationView mvpView) {
        attachView(mvpView);
    }

    /**
     * Time of the latest page-1 request. It stays 0 until page 1 has been requested once.
     */
    private long firstPageVisitTime = 0;

    /**
     * 获取消息列表
     * @param currentPage
     * @param limit
     */
    public void getNotificationList(int currentPage, int limit) {
        // The map is reused across calls, so clearing it drops keys such as noticeId left by an
        // earlier delete.
        mMap.clear();
        mMap.put("pageNo", currentPage);
        mMap.put("pageSize", limit);
        // Example: page 1 requested at time T stores T, and pages 2 and 3 then send the same T, so
        // all pages share one reference time.
        if (currentPage == 1){
            firstPageVisitTime = System.currentTimeMillis();
        }
        mMap.put("firstPageVisitTime", firstPageVisitTime);
        MetaLogs.s("   getNotificationList   " + mMap.toString());
        addSubscribe(ApiManagerV2.getApiService().getNotificationList(mMap)
                .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<NotificationModel>(mView) {
                    @Override
                    public void onNext(NotificationModel notificationModel) {
                        // A missing or empty record list is passed on as null, so the view handles
                        // a single no-data case.
                        if ((notificationModel.result != null) && (notificationModel.result.records != null && notificationModel.result.records.size() > 0)) {
                            mView.getNotificationList(notificationModel);
                        } else {
                            mView.getNotificationList(null);
                        }
                        MetaLogs.s("   getNotificationList   " + notificationModel);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(2);
                        MetaLogs.s("   getNotificationList   " + e.getMessage());
                    }
                }));
    }


    /**
     * 删除消息
     * @param messageId
     */
    public void delSystemNotice(String messageId) {
        mMap.clear();
        mMap.put("noticeId", messageId);
        MetaLogs.s("   delSystemNotice   " + mMap.toString());
        addSubscribe(ApiManagerV2.getApiService().delSystemNotice(mMap)
                .compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<BaseData<Boolean>>(mView) {
                    @Override
                    public void onNext(BaseData<Boolean> baseModel) {
                        if (baseModel != null && baseModel.result) {
                            mView.delSystemNotice(true);
                        } else {
                            mView.delSystemNotice(false);
                        }
                        MetaLogs.s("   delSystemNotice   " + baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(1);
                        MetaLogs.s("   delSystemNotice   " + e.getMessage());
                    }
                }));
    }




    /**
     * Only an unavailable network leads to netWorkError; other failures get just the handling in
     * CommonSubscriber.onError.
     */
    private void showError(int errorState) {
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(errorState);
        }
    }
}
