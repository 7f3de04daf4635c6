/*
 * Callback the presenter uses to hand the password-reset result, or null on failure, to the
 * screen.
 */
package com.pet.cnn.ui.setting.resetpwd;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface ResetPwdView extends IBaseView {
    void resetPwd(ResetPwdModel bean);
}
