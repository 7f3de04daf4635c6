/*
 * Callbacks for bind, unbind and member-info replies; AccountActivity implements them.
 */
package com.pet.cnn.ui.setting.account;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface AccountView extends IBaseView {
    void bindThird(AccountModel accountModel);

    void unBindThird(AccountModel accountModel);

    void getMemberInfo(MemberInfoModel memberInfoModel);
}
