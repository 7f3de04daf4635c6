/*
 * Sends the one-key login token to the server and hands the parsed LoginModel to the attached
 * view. The constructor attaches the view, and oneKeyLogin fills the shared request map with just
 * the token under "loginToken". It then subscribes the API call through RxUtils.rxScheduler and
 * registers the subscription with addSubscribe. On a response it calls the view's three-argument
 * oneKeyLogin, hides loading and detaches; on an error it hides loading, reports a network error
 * only when the device is offline, and detaches. Because every request ends by detaching, one
 * presenter serves a single request, which is why LoginUtils builds a new one per login.
 */
package com.pet.cnn.ui.login.jpush;

import android.app.Activity;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.login.verify.LoginModel;

public class OneKeyLoginPresenter extends BasePresenter<OneKeyLoginView> {

    public OneKeyLoginPresenter(OneKeyLoginView view) {
        attachView(view);
    }


    public void oneKeyLogin(String token, final Activity activity, final int intentAction) {
        showLoading();
        // Cleared first so fields left from an earlier request on this presenter are not sent
        // again.
        mMap.clear();
        mMap.put("loginToken", token);
        MetaLogs.s("  oneKeyLogin " + token);
        addSubscribe(
                ApiManagerV2.getApiService().oneKeyLogin(mMap)
                        .compose(RxUtils.rxScheduler())
                        .subscribeWith(new CommonSubscriber<LoginModel>(mView) {
                            @Override
                            public void onNext(LoginModel result) {
                                // The view callback runs before detachView, while mView is still
                                // set.
                                OneKeyLoginPresenter.this.mView.oneKeyLogin(result,activity,intentAction);
                                OneKeyLoginPresenter.this.hideLoading();
                                OneKeyLoginPresenter.this.detachView();
                                MetaLogs.s("  oneKeyLogin " + (result == null ? null : result.code));
                            }

                            @Override
                            protected void onMyError(MetaThrowable throwable) {
                                OneKeyLoginPresenter.this.hideLoading();
                                OneKeyLoginPresenter.this.showError(1);
                                MetaLogs.s("  oneKeyLogin " + throwable.getMessage());
                                OneKeyLoginPresenter.this.detachView();
                            }
                        })
        );
    }

    /**
     * Calls netWorkError only when NetworkUtils reports no connection; other failures reach the
     * view only as hideLoading.
     */
    private void showError(int tag){
        if (!NetworkUtils.isAvailable(MetaApp.mContext)){
            netWorkError(tag);
        }
    }
}
