/*
 * Sends password and third-party login requests for a password login screen and routes the replies
 * to the attached PasswordLoginView. Each public method shows loading, refills the inherited
 * request map, subscribes through RxUtils.rxScheduler with a CommonSubscriber, and registers the
 * subscription with addSubscribe. Replies arrive in onNext and failures in onMyError. Both hide
 * the loading state, and failures call netWorkError only when the device reports no network.
 */
package com.pet.cnn.ui.login.password;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginModel;

public class PasswordLoginPresenter extends BasePresenter<PasswordLoginView> {

    public PasswordLoginPresenter(PasswordLoginView passwordLoginView) {
        attachView(passwordLoginView);
    }

    public void passLogin(String account, String password) {
        showLoading();
        // Every request shares this map, so it is cleared first; otherwise a thirdLogin after
        // passLogin would still carry mobile and password.
        mMap.clear();
        mMap.put("mobile", account);
        mMap.put("password", password);
        addSubscribe(ApiManagerV2.getApiService().passLogin(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                    @Override
                    public void onNext(LoginModel sModelBaseModel) {
                        if (null != sModelBaseModel) {
                            // Only code 200 reaches the view. Any other code shows the server's
                            // message as a toast, and a null reply is dropped, though loading is
                            // still hidden below.
                            if (sModelBaseModel.code == 200) {
                                mView.sendLogin(sModelBaseModel, false);
                            } else {
                                ToastUtil.showAnimToast(sModelBaseModel.message);
                            }
                        }
                        hideLoading();
                        MetaLogs.s("  passLogin " + sModelBaseModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        showError(1);
                        MetaLogs.s("  passLogin " + e.getMessage());
                    }
                }));
    }

    public void thirdLogin(String appid) {
        showLoading();
        mMap.clear();
        mMap.put("uid", appid);
        addSubscribe(ApiManagerV2.getApiService().thirdLogin(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                    @Override
                    public void onNext(LoginModel sModelBaseModel) {
                        // The reply goes to the view with isThirdLogin true whatever its code, so
                        // the view decides success. Nothing here runs when no view is attached.
                        if (null != mView) {
                            mView.sendLogin(sModelBaseModel, true);
                            hideLoading();
                            MetaLogs.s("  thirdLogin " + sModelBaseModel);
                        }
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        showError(1);
                        MetaLogs.s("  thirdLogin " + e.getMessage());
                    }
                }));

    }

    /**
     * This does nothing while the network is reachable, so a server failure while online only
     * hides the loading state.
     */
    private void showError(int type) {
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(type);
        }
    }
}
