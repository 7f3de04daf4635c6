package com.pet.cnn.ui.login.password;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;

/**
 * @Desc 密码登录试图
 */

public interface PasswordLoginView extends IBaseView {

    /**登录*/
    void sendLogin(LoginModel sModelBaseModel,boolean isThirdLogin);
    /**发送短信*/
    void sendSmS(LoginSmsModel sModelBaseModel);

}
