/*
 * Calls the SMS endpoints for the phone-change verification step and passes the results to
 * ResetVerifyView. Both sendSms and checkSms show loading, rebuild the shared request map and
 * subscribe to the API call, and hide loading when it ends either way. sendSms forwards every
 * reply. checkSms passes only a 200 reply to the view, which then navigates, and reports any other
 * code here with a toast. On errors neither method calls the view, so no countdown starts and no
 * screen opens.
 */
package com.pet.cnn.ui.setting.resetverify;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public class ResetVerifyPresenter extends BasePresenter<ResetVerifyView> {

    public ResetVerifyPresenter(ResetVerifyView view) {
        attachView(view);
    }


    public void sendSms(String mobile) {
        showLoading();
        mMap.clear();
        mMap.put("mobile", mobile);
        // An empty validCodeKey is sent with the request, and the key to use later comes back in
        // the reply.
        mMap.put("validCodeKey", "");
        addSubscribe(ApiManagerV2.getApiService().sendSms(mMap).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginSmsModel>(mView) {
                    @Override
                    public void onNext(LoginSmsModel mServerResponse) {
                        ResetVerifyPresenter.this.mView.sendSms(mServerResponse);
                        ResetVerifyPresenter.this.hideLoading();
                        MetaLogs.s("  sendSms " + mServerResponse);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        ResetVerifyPresenter.this.hideLoading();
                        ResetVerifyPresenter.this.showNetworkError();
                        MetaLogs.s("  sendSms " + e.getMessage());
                    }
                }));
    }


    public void checkSms(String mobile, String key, String code) {
        showLoading();
        // Clearing the map keeps fields from an earlier request, such as the sendSms one, out of
        // this request.
        mMap.clear();
        mMap.put("mobile", mobile);
        mMap.put("validCodeKey", key);
        mMap.put("validCodeValue", code);
        addSubscribe(ApiManagerV2.getApiService().checkSms(mMap).compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<CheckSmsModel>(mView) {
                    @Override
                    public void onNext(CheckSmsModel mServerResponse) {
                        // A non-200 reply shows an incorrect-code toast and is not passed to the
                        // view, so the user stays on the screen and can type the code again.
                        if (mServerResponse.code == 200) {
                            ResetVerifyPresenter.this.mView.checkSms(mServerResponse);
                        } else {
                            ToastUtil.showAnimToast("验证码不正确，请重新输入");
                        }
                        ResetVerifyPresenter.this.hideLoading();
                        MetaLogs.s("  checkSms " + mServerResponse);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // key is the value passed in by the activity; when it is empty no code has
                        // been requested yet, so a hint to get one first is shown along with the
                        // network-error handling.
                        if (MetaStringUtils.isEmpty(key)) {
                            ToastUtil.showAnimToast(MetaApp.mContext.getString(R.string.please_get_verify_first));
                        }
                        ResetVerifyPresenter.this.hideLoading();
                        ResetVerifyPresenter.this.showNetworkError();
                        MetaLogs.s("  checkSms " + e.getMessage());
                    }
                }));
    }


}
