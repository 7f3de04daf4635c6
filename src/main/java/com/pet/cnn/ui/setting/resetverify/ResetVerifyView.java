/*
 * Callbacks through which the presenter hands the SMS send and check results to the screen.
 */
package com.pet.cnn.ui.setting.resetverify;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public interface ResetVerifyView extends IBaseView {
    void sendSms(LoginSmsModel bean);

    void checkSms(CheckSmsModel bean);
}
