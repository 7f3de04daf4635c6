/*
 * Sends a scanned id and pwd pair to the device-bind API and reports the outcome to an IScanView.
 */
package com.dalsavel.metaverseimg.scan;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.main.BindResultModel;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class ScanViewPresenter extends BasePresenter<IScanView> {
    public ScanViewPresenter(IScanView iscanView) {
        attachView(iscanView);
    }

    public void addEarthInfo(String idEncrypt, String pwdEncrypt) {
        // mMap is shared by every request of this presenter, so it is cleared first to drop keys
        // left from an earlier call.
        mMap.clear();
        mMap.put("idEncrypt", idEncrypt);
        mMap.put("pwdEncrypt", pwdEncrypt);
        MetaLogs.s("addEarthInfo", mMap.toString());
        // The subscription is passed to addSubscribe, and the result reaches the view through
        // addDeviceBindInfo on both the success and error paths.
        addSubscribe(ApiManagerV2.getApiService().addDeviceBindInfo(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BindResultModel>(mView) {
                    @Override
                    public void onNext(BindResultModel bindResultModel) {
                        // The view receives the model as it came, null included, and decides
                        // success by its code.
                        if (bindResultModel != null) {
                            mView.addDeviceBindInfo(bindResultModel);
                        } else {
                            mView.addDeviceBindInfo(null);
                        }
                        ScanViewPresenter.this.hideLoading();
                        MetaLogs.s("   addEarthInfo   " + bindResultModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable e) {
                        // A failure is reported as null so the view restarts scanning;
                        // netWorkError then gets -1 when no network is available and 5 otherwise.
                        mView.addDeviceBindInfo(null);
                        ScanViewPresenter.this.hideLoading();
                        if (NetworkUtils.isNetworkAvailable(MetaApp.mContext)) {
                            ScanViewPresenter.this.netWorkError(5);
                        } else {
                            ScanViewPresenter.this.netWorkError(-1);
                        }
                        MetaLogs.s("   addEarthInfo   " + e.getMessage());
                    }
                }));
    }
}
