/*
 * Callback that hands the password-change reply, or null, to the screen.
 */
package com.pet.cnn.ui.setting.alterpwd;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface AlterPwdView extends IBaseView {

    /**
     * 返回数据
     *
     */
    void alterPwd(AlterPwdModel response);
}
