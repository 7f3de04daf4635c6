/*
 * Callbacks through which ForgotPasswordPresenter delivers send-code and reset responses to the
 * screen.
 */
package com.pet.cnn.ui.forgotPassword;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public interface ForgotPasswordView extends IBaseView {
    void smsCode(LoginSmsModel model);

    void savePsd(LoginSmsModel model);
}
