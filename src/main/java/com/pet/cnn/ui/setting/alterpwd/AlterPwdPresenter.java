/*
 * Sends a password change to the server and passes the reply to the attached AlterPwdView, with
 * showLoading before the request and hideLoading after the reply or error. The subscription is
 * registered through addSubscribe. On success the view gets the model, and on error it gets null
 * and showNetworkError is called.
 */
package com.pet.cnn.ui.setting.alterpwd;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class AlterPwdPresenter extends BasePresenter<AlterPwdView> {
    public AlterPwdPresenter(AlterPwdView alterPwdView) {
        attachView(alterPwdView);
    }

    public void alterPwd(String oldPwd, String newPwd) {
        showLoading();
        // mMap is a field reused across calls, so it is cleared first and the request carries only
        // these two keys.
        mMap.clear();
        mMap.put("oldPassword", oldPwd);
        mMap.put("newPassword", newPwd);

        addSubscribe(ApiManagerV2.getApiService().alterPwd(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<AlterPwdModel>(mView) {

                    @Override
                    public void onNext(AlterPwdModel logoModel) {

                        // The view gets the reply before the loading indicator is hidden.
                        mView.alterPwd(logoModel);
                        hideLoading();
                        MetaLogs.s("   alterPwd   " + logoModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable m) {
                        // Null tells the view there is no reply; AlterPwdActivity ignores it, and
                        // showNetworkError reports the failure.
                        mView.alterPwd(null);

                        showNetworkError();
                        MetaLogs.s("   alterPwd   " + m.getMessage());
                        hideLoading();
                    }

                }));
    }
}
