/*
 * Drives the SMS-code login screen: it requests a verification SMS, logs in with that code, with a
 * password, or through a third-party account, and reports each reply to the attached LoginView.
 * Every method follows one pattern: show loading, clear and refill the inherited request map,
 * subscribe through RxUtils.rxScheduler with a CommonSubscriber, and register it with
 * addSubscribe. SMS replies go to sendSmS and every login reply to sendLogin, with isThirdLogin
 * marking the third-party path. Failures hide loading and call netWorkError through showError when
 * the device has no network.
 */
package com.pet.cnn.ui.login.verify;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView loginView) {
        attachView(loginView);
    }

    public void sendSms(String mobile) {
        showLoading();
        mMap.clear();
        mMap.put("mobile", mobile);
        // The request carries the number and a validCodeKey entry set to this fixed value, and
        // both appear in the log below.
        mMap.put("validCodeKey", "");
        MetaLogs.s("  sendSms " + mMap.toString());
        addSubscribe(ApiManagerV2.getApiService().sendCheckSms(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginSmsModel>(mView) {
                    @Override
                    public void onNext(LoginSmsModel sModelBaseModel) {
                        hideLoading();
                        // Every reply goes to sendSmS whatever its code, so the view decides
                        // whether the SMS was sent.
                        mView.sendSmS(sModelBaseModel);
                        MetaLogs.s("  sendSms " + sModelBaseModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        showError(1);
                        MetaLogs.s("  sendSms " + e.getMessage());
                    }
                }));
    }

    public void sendLogin(String account, String vCodeK, String vCodeV) {
        showLoading();
        mMap.clear();
        // The account is sent as memberName here, while passLogin sends it as mobile.
        mMap.put("memberName", account);
        mMap.put("validCodeKey", vCodeK);
        mMap.put("validCodeValue", vCodeV);
        // the verification code is kept out of the log
        MetaLogs.s(" sendLogin   " + account);
        addSubscribe(ApiManagerV2.getApiService().login(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                    @Override
                    public void onNext(LoginModel sModelBaseModel) {
                        mView.sendLogin(sModelBaseModel,false);
                        hideLoading();
                        MetaLogs.s("  sendLogin "+sModelBaseModel.code);


                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        // When online, the error text is wrapped in a fresh LoginModel so the
                        // view's usual sendLogin path shows it. For a failure with message m, the
                        // view gets code 0, success false, result null and message m. When offline
                        // this step is skipped and showError below calls netWorkError instead, so
                        // exactly one of the two runs.
                        if (NetworkUtils.isAvailable(MetaApp.mContext)) {
                            LoginModel model= new LoginModel();
                            model.message=e.getMessage();
                            mView.sendLogin(model,false);
                        }
                        showError(1);
                        MetaLogs.s("  sModelBaseModel "+e.getMessage());


                    }
                }));
    }

    public void thirdLogin(String appid, String openid) {
        showLoading();
        mMap.clear();
        mMap.put("uid", appid);
        // This third-party login sends both uid and oid, where the password screen's presenter
        // sends only uid. Only uid is logged.
        mMap.put("oid", openid);
        MetaLogs.s("  thirdLogin  uid " + appid);
        addSubscribe(ApiManagerV2.getApiService().thirdLogin(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                    @Override
                    public void onNext(LoginModel sModelBaseModel) {
                        mView.sendLogin(sModelBaseModel, true);
                        hideLoading();
                        // Only the code is logged, with a null guard, since the reply's toString
                        // would include the token.
                        MetaLogs.s("  thirdLogin " + (sModelBaseModel == null ? null : sModelBaseModel.code));
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        showError(1);
                        MetaLogs.s("  thirdLogin " + e.getMessage());
                    }
                }));

    }

    public void passLogin(String account, String password) {
        showLoading();
        mMap.clear();
        mMap.put("mobile", account);
        mMap.put("password", password);
        addSubscribe(ApiManagerV2.getApiService().passLogin(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                    @Override
                    public void onNext(LoginModel sModelBaseModel) {
                        if (null != sModelBaseModel) {
                            // Same rule as the password screen: code 200 goes to the view, any
                            // other code is toasted, and a null reply is dropped.
                            if (sModelBaseModel.code == 200) {
                                mView.sendLogin(sModelBaseModel, false);
                            } else {
                                ToastUtil.showAnimToast(sModelBaseModel.message);
                            }
                        }
                        hideLoading();
                        MetaLogs.s("  passLogin " + (sModelBaseModel == null ? null : sModelBaseModel.code));
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        hideLoading();
                        showError(1);
                        MetaLogs.s("  passLogin " + e.getMessage());
                    }
                }));
    }

    /**
     * Calls netWorkError only when NetworkUtils reports no connection; every caller passes type 1,
     * which is forwarded unchanged.
     */
    private void showError(int type) {
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(type);
        }
    }
}
