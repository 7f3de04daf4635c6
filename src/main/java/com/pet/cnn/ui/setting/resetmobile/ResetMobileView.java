/*
 * Callbacks ResetMobilePresenter uses to deliver the reset-number reply and the SMS-code reply to
 * the screen.
 */
package com.pet.cnn.ui.setting.resetmobile;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public interface ResetMobileView extends IBaseView {
    void resetMobile(NewResetMobileModel model, String phoneNumber);

    void sendSmS(LoginSmsModel loginSmsModel);
}
