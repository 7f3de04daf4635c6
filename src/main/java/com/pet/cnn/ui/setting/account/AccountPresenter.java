/*
 * Sends WeChat bind and unbind requests for the account screen through the API service on RxUtils
 * schedulers, and reports each reply to the attached AccountView. Both requests reuse the
 * inherited mMap as the request body and register their subscriptions through addSubscribe.
 */
package com.pet.cnn.ui.setting.account;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class AccountPresenter extends BasePresenter<AccountView> {

    public AccountPresenter(AccountView baseView) {
        attachView(baseView);
    }

    public void bindThird(String openId) {
        showLoading();
        // mMap is shared by both calls, so it is emptied before the single thirdCnnOpenId entry is
        // put; a null id goes in as is.
        mMap.clear();
        mMap.put("thirdCnnOpenId", openId);
        MetaLogs.s("  thirdLogin  openId " + openId);
        addSubscribe(ApiManagerV2.getApiService().bindThird(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<AccountModel>(mView) {
                    @Override
                    public void onNext(AccountModel sModel) {
                        // The view gets the model before loading is hidden; the view decides
                        // success from the model's code.
                        AccountPresenter.this.mView.bindThird(sModel);
                        AccountPresenter.this.hideLoading();
                        MetaLogs.s("  bindThird " + sModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // Errors go to showError with type 1, which reports only when the device
                        // is offline.
                        AccountPresenter.this.hideLoading();
                        AccountPresenter.this.showError(1);
                        MetaLogs.s("  sModelBaseModel " + e.getMessage());
                    }
                }));
    }

    public void unBindThird(String openId) {
        showLoading();
        mMap.clear();
        mMap.put("thirdCnnOpenId", openId);
        MetaLogs.s("  unBindThird  openId " + openId);
        addSubscribe(ApiManagerV2.getApiService().unBindThird(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<AccountModel>(mView) {
                    @Override
                    public void onNext(AccountModel sModel) {
                        AccountPresenter.this.mView.unBindThird(sModel);
                        AccountPresenter.this.hideLoading();
                        MetaLogs.s("  unBindThird " + sModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        AccountPresenter.this.hideLoading();
                        AccountPresenter.this.showError(1);
                        MetaLogs.s("  unBindThird " + e.getMessage());
                    }
                }));
    }

    /**
     * With a network available the failure is only logged; otherwise the inherited netWorkError is
     * called with the type.
     */
    private void showError(int errorType) {
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(errorType);
        }
    }
}
