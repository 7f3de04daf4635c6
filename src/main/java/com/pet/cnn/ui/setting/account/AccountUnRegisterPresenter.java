/*
 * Posts the account deletion request for the given member id and passes the reply to
 * AccountUnRegisterView, in the same flow AccountPresenter uses.
 */
package com.pet.cnn.ui.setting.account;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.http.BaseCommonData;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class AccountUnRegisterPresenter extends BasePresenter<AccountUnRegisterView> {

    public AccountUnRegisterPresenter(AccountUnRegisterView baseView) {
        attachView(baseView);
    }

    public void unregisterAccount( String memberId) {
        showLoading();
        // Clears the shared mMap so the body holds only the id entry.
        mMap.clear();
        mMap.put("id", memberId);
        MetaLogs.s("  unregisterAccount  memberId " + memberId);
        addSubscribe(ApiManagerV2.getApiService().unregisterAccount(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BaseCommonData>(mView) {
                    @Override
                    public void onNext(BaseCommonData sModel) {
                        // Called for every reply, whatever its code; the view checks the code.
                        AccountUnRegisterPresenter.this.mView.unregisterAccount(sModel);
                        AccountUnRegisterPresenter.this.hideLoading();
                        MetaLogs.s("  unregisterAccount " + sModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        AccountUnRegisterPresenter.this.hideLoading();
                        AccountUnRegisterPresenter.this.showError(1);
                        MetaLogs.s("  unregisterAccount " + e.getMessage());
                    }
                }));
    }

    /**
     * A failure shows the network error only when offline; other errors are just logged.
     */
    private void showError(int errorType) {
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(errorType);
        }
    }
}
