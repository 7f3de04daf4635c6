package com.pet.cnn.ui.login.verify;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

/**
 * @Desc 登录试图
 */

public interface LoginView extends IBaseView{

    /**登录*/
    void sendLogin(LoginModel sModelBaseModel,boolean isThirdLogin);
    /**发送短信*/
    void sendSmS(LoginSmsModel sModelBaseModel);

}
