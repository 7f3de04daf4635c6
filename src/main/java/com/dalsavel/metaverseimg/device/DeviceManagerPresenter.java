/*
 * Runs the two device requests for DeviceManagerView. Each method refills the shared mMap with the
 * encrypted id and password and sends it through ApiManagerV2 on RxUtils.rxScheduler. It registers
 * the subscription with addSubscribe, and results reach the view through the matching callback. A
 * null body or an error reaches the view as null, and hideLoading is called on every outcome.
 */
package com.dalsavel.metaverseimg.device;

import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class DeviceManagerPresenter extends BasePresenter<DeviceManagerView> {
    public DeviceManagerPresenter(DeviceManagerView iBaseView) {
        super();
        // Sets mView, which every callback below calls through.
        this.attachView(iBaseView);
    }

    public void getUsersByDevice(String idEncrypt, String pwdEncrypt) {
        // Both requests share mMap, so it is cleared before each fill.
        mMap.clear();
        mMap.put("idEncrypt", idEncrypt);
        mMap.put("pwdEncrypt", pwdEncrypt);
        // This request calls hideLoading on every outcome without calling showLoading first.
        addSubscribe(ApiManagerV2.getApiService().getUsersByDevice(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<DeviceModel>(mView) {
                    @Override
                    public void onNext(DeviceModel baseModel) {
                        if (baseModel != null) {
                            DeviceManagerPresenter.this.mView.getUsersByDevice(baseModel);
                        } else {
                            DeviceManagerPresenter.this.mView.getUsersByDevice(null);
                        }
                        DeviceManagerPresenter.this.hideLoading();
                        MetaLogs.s("   getUsersByDevice   " + baseModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable errorInfo) {
                        DeviceManagerPresenter.this.mView.getUsersByDevice(null);
                        DeviceManagerPresenter.this.hideLoading();
                        MetaLogs.s("   getUsersByDevice   " + errorInfo.getMessage());
                    }
                }));
    }

    /**
     * which is passed back to the view on success; a null body or an error reports null data with
     * -1.
     */
    public void unBoundDevice(String idEncrypt, String pwdEncrypt, int which) {
        showLoading();
        mMap.clear();
        mMap.put("idEncrypt", idEncrypt);
        mMap.put("pwdEncrypt", pwdEncrypt);
        // Only the parameter names are logged, not their values.
        MetaLogs.s("unBoundDevice", mMap.keySet().toString());
        addSubscribe(ApiManagerV2.getApiService().unBoundDevice(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<BaseData<Object>>(mView) {
                    @Override
                    public void onNext(BaseData<Object> data) {
                        if (data != null) {
                            DeviceManagerPresenter.this.mView.unBoundDevice(data, which);
                        } else {
                            DeviceManagerPresenter.this.mView.unBoundDevice(null, -1);
                        }
                        DeviceManagerPresenter.this.hideLoading();
                        MetaLogs.s("   unBoundDevice   " + data);
                    }

                    @Override
                    protected void onMyError(MetaThrowable errorInfo) {
                        DeviceManagerPresenter.this.mView.unBoundDevice(null, -1);
                        DeviceManagerPresenter.this.hideLoading();
                        MetaLogs.s("   unBoundDevice   " + errorInfo.getMessage());
                    }
                }));
    }
}
