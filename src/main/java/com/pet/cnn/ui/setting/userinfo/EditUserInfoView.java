/*
 * Callbacks through which the edit-profile presenter delivers the fetched member model (null after
 * a failed fetch) and the update response.
 */
package com.pet.cnn.ui.setting.userinfo;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.ui.setting.userinfo.model.UserInfoModel;

public interface EditUserInfoView extends IBaseView {
  void getMemberInfo(MetaUserInfoModel metaUserModel);
  void updateUserInfo(UserInfoModel metaUserModel);

}
