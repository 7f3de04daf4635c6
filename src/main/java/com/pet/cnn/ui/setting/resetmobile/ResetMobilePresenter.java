/*
 * Sends the two phone-reset requests, requesting an SMS code and submitting the new number,
 * through ApiManagerV2 and passes each reply to the attached ResetMobileView. Both methods reuse
 * the inherited mMap as the request body and wrap the call in a CommonSubscriber registered with
 * addSubscribe. Loading is shown before the call and hidden on both the success and the error
 * path, and errors also trigger showNetworkError.
 */
package com.pet.cnn.ui.setting.resetmobile;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public class ResetMobilePresenter extends BasePresenter<ResetMobileView> {


    public ResetMobilePresenter(ResetMobileView view) {
        attachView(view);
    }

    /**
     * 发送手机短信验证码
     */
    public void sendSms(String phone) {
        showLoading();
        // The shared map is cleared first so that keys from a previous request, such as
        // validCodeValue, are not sent with this one.
        mMap.clear();
        mMap.put("mobile", phone);
        // This request sends an empty key; the key used later comes back in the reply's message.
        mMap.put("validCodeKey", "");
        addSubscribe(ApiManagerV2.getApiService().sendSms(mMap).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginSmsModel>(mView) {
                    @Override
                    public void onNext(LoginSmsModel loginReturn) {
                        // The view gets the reply before loading is hidden, whatever its code;
                        // success and failure codes are sorted out by the view.
                        mView.sendSmS(loginReturn);
                        hideLoading();
                        MetaLogs.s("  sendSms " + loginReturn);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // On failure the view gets no sendSmS call, so its countdown does not
                        // start.
                        hideLoading();
                        showNetworkError();
                        MetaLogs.s("  sendSms " + e.getMessage());
                    }
                }));
    }

    /**
     * 重置手机号
     */
    public void resetMobile(String phone, String key, String code) {
        showLoading();
        mMap.clear();
        mMap.put("mobile", phone);
        // The key comes from the earlier sendSms reply and the code is what the user typed.
        mMap.put("validCodeKey", key);
        mMap.put("validCodeValue", code);
        addSubscribe(ApiManagerV2.getApiService().newResetMobile(mMap).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<NewResetMobileModel>(mView) {
                    @Override
                    public void onNext(NewResetMobileModel loginReturn) {
                        mView.resetMobile(loginReturn, phone);
                        hideLoading();
                        MetaLogs.s("  resetMobile " + loginReturn);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        showNetworkError();
                        MetaLogs.s("  resetMobile " + e.getMessage());
                    }
                }));
    }

}
