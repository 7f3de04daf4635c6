/*
 * View contract for payment screens, receiving a parsed order or null, plus the order token.
 */
package com.pet.cnn.ui.webview;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface WebView extends IBaseView {
    void aliOrderPay(AliOrderPayModel payModel, String uni);

    void wxOrderPay(WxOrderPayModel payModel, String uni);
}
