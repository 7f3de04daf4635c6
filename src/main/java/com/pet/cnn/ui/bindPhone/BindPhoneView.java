/*
 * Callbacks that return the SMS and bind responses to the screen, on top of IBaseView.
 */
package com.pet.cnn.ui.bindPhone;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

public interface BindPhoneView extends IBaseView {
    void sendSmS(LoginSmsModel loginModel);

    void bindPhone(LoginModel loginModel);
}
