/*
 * Sends the new password to the server and passes the outcome to ResetPwdView. resetPwd shows
 * loading, fills the shared request map with only the password and subscribes to the API call. A
 * response is forwarded as it is, while an error forwards null and also triggers the network-error
 * handling. Both paths hide loading.
 */
package com.pet.cnn.ui.setting.resetpwd;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    public ResetPwdPresenter(ResetPwdView view) {
        attachView(view);
    }


    public void resetPwd(String password) {
        showLoading();
        // mMap is shared by this presenter's requests, so clearing it first keeps keys from an
        // earlier call out of this request.
        mMap.clear();
        mMap.put("password", password);
        addSubscribe(ApiManagerV2.getApiService().resetPwd(mMap).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResetPwdModel>(mView) {
                    @Override
                    public void onNext(ResetPwdModel mServerResponse) {
                        ResetPwdPresenter.this.mView.resetPwd(mServerResponse);
                        ResetPwdPresenter.this.hideLoading();
                        MetaLogs.s("   resetPwd   " + mServerResponse);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // A null model makes the activity show its generic failure toast.
                        ResetPwdPresenter.this.mView.resetPwd(null);
                        ResetPwdPresenter.this.showNetworkError();
                        MetaLogs.s("   resetPwd   " + e.getMessage());
                        ResetPwdPresenter.this.hideLoading();
                    }
                }));
    }


}
