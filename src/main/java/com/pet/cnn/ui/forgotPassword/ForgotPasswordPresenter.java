/*
 * Sends the two requests of the password-reset screen and hands each response to the attached
 * ForgotPasswordView. Both methods reuse the inherited mMap as the request body, clearing it
 * first. Each shows loading, subscribes through RxUtils.rxScheduler, and registers the
 * subscription with addSubscribe. On success the view callback runs and loading is hidden; on
 * error loading is hidden and a network error is reported only when no network is available.
 */
package com.pet.cnn.ui.forgotPassword;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {
    public ForgotPasswordPresenter(ForgotPasswordView view) {
        // Attaches the view at construction, so mView is set before either request can run.
        attachView(view);
    }

    /**
     * 发送短信验证码
     */
    public void sendSms(String phoneNumber) {
        showLoading();
        // mMap is shared between both requests; clearing it keeps fields such as the password from
        // carrying into a send-code request.
        this.mMap.clear();
        mMap.put("mobile", phoneNumber);
        // Sent as an empty string when asking for a code; resetPsd fills it with the key the
        // activity stored from smsCode.
        mMap.put("validCodeKey", "");
        addSubscribe(
                ApiManagerV2.getApiService()
                        .sendSms(this.mMap)
                        .compose(RxUtils.rxScheduler())
                        .subscribeWith(new CommonSubscriber<LoginSmsModel>(mView) {
                            @Override
                            public void onNext(LoginSmsModel model) {
                                ((ForgotPasswordView) ForgotPasswordPresenter.this.mView).smsCode(model);
                                //关闭动画
                                ForgotPasswordPresenter.this.hideLoading();
                                MetaLogs.s("  sendSms " + model);
                            }

                            @Override
                            protected void onMyError(MetaThrowable r) {
                                //关闭动画
                                ForgotPasswordPresenter.this.hideLoading();
                                // Beyond logging, an error is shown to the user only when
                                // showError finds the network unavailable.
                                showError(1);
                                MetaLogs.s("  sendSms " + r.getMessage());
                            }
                        }));
    }

    /**
     * 重置
     */
    public void resetPsd(String phoneNumber, String forgetPsd, String verifyCode, String key) {
        showLoading();
        this.mMap.clear();
        mMap.put("mobile", phoneNumber);
        mMap.put("password", forgetPsd);
        mMap.put("validCodeValue", verifyCode);
        // The key returned by the send-code response, which pairs this reset with that code.
        mMap.put("validCodeKey", key);
        addSubscribe(
                ApiManagerV2.getApiService()
                        .resetPsd(this.mMap)
                        .compose(RxUtils.rxScheduler())
                        .subscribeWith(new CommonSubscriber<LoginSmsModel>(mView) {
                            @Override
                            public void onNext(LoginSmsModel model) {
                                ((ForgotPasswordView) ForgotPasswordPresenter.this.mView).savePsd(model);
                                //关闭动画
                                ForgotPasswordPresenter.this.hideLoading();
                                MetaLogs.s("  resetPsd " + model);
                            }

                            @Override
                            protected void onMyError(MetaThrowable r) {
                                //关闭动画
                                ForgotPasswordPresenter.this.hideLoading();
                                showError(1);


                                MetaLogs.s("  sModelBaseModel " + r.getMessage());

                            }
                        }));
    }


    /**
     * 显示错误
     *
     * @param errorCode
     */
    private void showError(int errorCode) {
        // Passes errorCode to netWorkError only when NetworkUtils reports no connection; otherwise
        // nothing is reported.
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(errorCode);
        }
    }
}
