/*
 * Presenter that requests Alipay or WeChat Pay orders for an order token and hands the outcome to
 * the attached view. Each call fills the shared mMap with the token, an "app" source and a pay
 * type, then subscribes through the common scheduler. On success the view gets the model only when
 * the fields it needs exist, and null otherwise. On failure the view gets null, and the error is
 * also reported as code 3 when a network connection exists or 2 when none does.
 */
package com.pet.cnn.ui.webview;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.util.SystemUtils;

public class WebViewPresenter extends BasePresenter<WebView> {

    public WebViewPresenter(WebView view) {
        attachView(view);
    }

    /**
     * 支付宝支付
     *
     * @param uni
     */
    void aliOrderPay(String uni) {
        showLoading();
        // The request map is shared, so clearing it first drops keys left by an earlier request.
        mMap.clear();
        mMap.put("uni", uni);
        mMap.put("from", "app");
        mMap.put("paytype", "alipay");
        MetaLogs.debug("   aliOrderPay   " + mMap.toString());
        addSubscribe(ApiManagerV2.getApiService().aliOrderPay(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<AliOrderPayModel>(mView) {
                    @Override
                    public void onNext(AliOrderPayModel logoutResultModel) {
                        WebViewPresenter.this.hideLoading();
                        // A reply whose data or result is null reaches the view as null, just as a
                        // failed request does.
                        if (logoutResultModel.data != null
                                && logoutResultModel.data.result != null) {
                            WebViewPresenter.this.mView.aliOrderPay(logoutResultModel, uni);
                        } else {
                            WebViewPresenter.this.mView.aliOrderPay(null, uni);
                        }
                        MetaLogs.debug("  aliOrderPay " + logoutResultModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable ex) {
                        WebViewPresenter.this.hideLoading();
                        WebViewPresenter.this.mView.aliOrderPay(null, uni);
                        // With a connection present the error is classed as 3, so the request
                        // itself failed; with no connection it is classed as 2.
                        if (SystemUtils.checkNetWork()) {
                            WebViewPresenter.this.netWorkError(3);
                        } else {
                            WebViewPresenter.this.netWorkError(2);
                        }
                        MetaLogs.debug("  aliOrderPay " + ex.getMessage());
                    }
                }));
    }

    /**
     * 微信支付
     *
     * @param uni
     */
    void wxOrderPay(String uni) {
        showLoading();
        mMap.clear();
        mMap.put("uni", uni);
        mMap.put("from", "app");
        mMap.put("paytype", "weixin");
        MetaLogs.debug("   wxOrderPay   " + mMap.toString());
        addSubscribe(ApiManagerV2.getApiService().wxOrderPay(mMap)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<WxOrderPayModel>(mView) {
                    @Override
                    public void onNext(WxOrderPayModel logoutResultModel) {
                        WebViewPresenter.this.hideLoading();
                        // WeChat needs one more level than Alipay: the reply counts only if
                        // result.jsConfig is also present, so a result without jsConfig reaches
                        // the view as null.
                        if (logoutResultModel.data != null
                                && logoutResultModel.data.result != null
                                && logoutResultModel.data.result.jsConfig != null) {
                            WebViewPresenter.this.mView.wxOrderPay(logoutResultModel, uni);
                        } else {
                            WebViewPresenter.this.mView.wxOrderPay(null, uni);
                        }
                        MetaLogs.debug("  wxOrderPay " + logoutResultModel);
                    }

                    @Override
                    protected void onMyError(MetaThrowable ex) {
                        WebViewPresenter.this.hideLoading();
                        // The view is told first, with null, and then the error is classified as 3
                        // (online) or 2 (offline) as in aliOrderPay.
                        WebViewPresenter.this.mView.wxOrderPay(null, uni);
                        if (SystemUtils.checkNetWork()) {
                            WebViewPresenter.this.netWorkError(3);
                        } else {
                            WebViewPresenter.this.netWorkError(2);
                        }
                        MetaLogs.debug("  wxOrderPay " + ex.getMessage());
                    }
                }));
    }
}
