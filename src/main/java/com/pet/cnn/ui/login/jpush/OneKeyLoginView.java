/*
 * View contract for one-key login results, with one oneKeyLogin overload carrying the starting
 * action and another carrying a listener.
 */
package com.pet.cnn.ui.login.jpush;

import android.app.Activity;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.login.verify.LoginModel;

public interface OneKeyLoginView extends IBaseView {
    void oneKeyLogin(LoginModel result,Activity activity,int intentAction);
    void oneKeyLogin(LoginModel result,Activity activity,OneKeyLoginListener listener);
}
