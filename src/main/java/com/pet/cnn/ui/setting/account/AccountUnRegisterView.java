/*
 * Callback the deletion presenter uses to hand the server reply to the screen.
 */
package com.pet.cnn.ui.setting.account;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.http.BaseCommonData;

public interface AccountUnRegisterView extends IBaseView {
    void unregisterAccount(BaseCommonData baseCommonData);
}
