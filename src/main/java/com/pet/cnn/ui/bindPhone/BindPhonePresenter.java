/*
 * Sends the SMS request and the bind request through ApiManagerV2, filling the shared mMap anew
 * for each call and registering each subscription with addSubscribe. Each request shows loading
 * first. On a response the model goes to the view unchecked, and the view reads its code, before
 * loading is hidden. On failure loading is hidden, and a network error is raised only when the
 * device reports no network.
 */
package com.pet.cnn.ui.bindPhone;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhonePresenter(BindPhoneView bindPhoneView) {
        attachView(bindPhoneView);
    }

    public void sendSms(String phoneNumber) {
        showLoading();
        // mMap is shared by both requests, so clearing it keeps keys such as gender from leaking
        // in from the previous call.
        mMap.clear();

        mMap.put("mobile", phoneNumber);
        // The key is sent empty here; the key used for binding comes back in this request's
        // response.
        mMap.put("validCodeKey", "");

        addSubscribe(

                ApiManagerV2.getApiService().sendSms(mMap)
                        .compose(RxUtils.rxScheduler())
                        .subscribeWith(new CommonSubscriber<LoginSmsModel>(mView) {
                            @Override
                            public void onNext(LoginSmsModel loginSmsModel) {
                                // The view is updated before loading is hidden.
                                BindPhonePresenter.this.mView.sendSmS(loginSmsModel);
                                BindPhonePresenter.this.hideLoading();
                                MetaLogs.s("  loginSmsModel " + loginSmsModel);
                            }

                            @Override
                            protected void onMyError(MetaThrowable throwable) {
                                BindPhonePresenter.this.hideLoading();
                                BindPhonePresenter.this.showError(ERROR_TYPE_SEND_MSG);
                                MetaLogs.s("  loginSmsModel " + throwable.getMessage());
                            }
                        })
        );
    }

    public void bindPhone(String phoneNumber, String key,
                          String verifyCode, int sex, String name,
                          String iconurl, String uid) {
        showLoading();
        mMap.clear();

        mMap.put("memberName", phoneNumber);
        mMap.put("validCodeKey", key);
        mMap.put("validCodeValue", verifyCode);
        // Zero stands for an unmatched gender, so the gender key is left out entirely.
        if (sex != 0) {
            mMap.put("gender", sex);
        }
        mMap.put("name", name);
        mMap.put("iconurl", iconurl);
        mMap.put("uid", uid);
        MetaLogs.s("   bindPhone  " + mMap);
        addSubscribe(
                ApiManagerV2.getApiService().bindPhone(mMap)
                        .compose(RxUtils.rxScheduler())
                        .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                            @Override
                            public void onNext(LoginModel loginModel) {
                                BindPhonePresenter.this.mView.bindPhone(loginModel);
                                BindPhonePresenter.this.hideLoading();
                                // Logs only the code, and guards against a null model.
                                MetaLogs.s("  bindPhone " + (loginModel == null ? null : loginModel.code));
                            }

                            @Override
                            protected void onMyError(MetaThrowable throwable) {
                                BindPhonePresenter.this.hideLoading();
                                BindPhonePresenter.this.showError(ERROR_TYPE_SEND_MSG);
                                MetaLogs.s("  bindPhone " + throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Both requests report failures with this same type.
     */
    private static final int ERROR_TYPE_SEND_MSG = 1;

    /**
     * Failures that happen while the network is available produce only the log line, with no call
     * to netWorkError.
     */
    private void showError(int type) {
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(type);
        }
    }
}
