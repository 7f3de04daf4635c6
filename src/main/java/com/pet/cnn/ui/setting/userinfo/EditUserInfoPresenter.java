/*
 * Loads the signed-in member's profile and sends edited profile fields back to the server,
 * reporting each outcome to the attached EditUserInfoView. Each request runs through
 * RxUtils.rxScheduler, is registered with addSubscribe on the base presenter, and is observed by a
 * CommonSubscriber built with mView. getMemberInfo takes no input. uploadMsg builds its request
 * body in the base class's shared mMap, so that map is rebuilt on each call.
 */
package com.pet.cnn.ui.setting.userinfo;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.RxUtils;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.ui.setting.userinfo.model.UserInfoModel;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoView> {

  public EditUserInfoPresenter(EditUserInfoView view) {
    attachView(view);
  }

  public void getMemberInfo() {
    addSubscribe(ApiManagerV2.getApiService().getMemberInfo()
        .compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<MetaUserInfoModel>(mView) {
          @Override
          public void onNext(MetaUserInfoModel model) {
            mView.getMemberInfo(model);
            MetaLogs.s("   getMemberInfo   " + model);

          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // On failure the view still gets a callback, but with null, so the view must handle a
            // missing model.
            mView.getMemberInfo(null);
            MetaLogs.s("   getMemberInfo   " + e.getMessage());

          }
        })
    );
  }

  public void uploadMsg(MetaUserInfoModel.ResultModel model) {
    // mMap is shared across calls, so clearing it keeps fields from an earlier request out of this
    // one.
    mMap.clear();
    mMap.put("avatar", model.avatar);//头像
    mMap.put("sex", model.sex);
    mMap.put("nickName", model.nickName);
    // The id comes from stored preferences under user_id, not from the passed model.
    mMap.put("id", SPUtil.getString("user_id"));
    mMap.put("birthday", model.birthday);
    mMap.put("signature", model.signature);
    mMap.put("province", model.province);
    mMap.put("provinceCode", model.provinceCode);
    mMap.put("city", model.city);
    mMap.put("cityCode", model.cityCode);
    MetaLogs.s("updateUserInfo" + mMap.toString());
    addSubscribe(ApiManagerV2.getApiService().updateUserInfoMsg(mMap)
        .compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
          @Override
          public void onNext(UserInfoModel metaInfoModel) {
            mView.updateUserInfo(metaInfoModel);
            MetaLogs.s("  updateUserInfo   " + metaInfoModel);
            EditUserInfoPresenter.this.hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            // After a failed update the view is reached only through the base subscriber;
            // updateUserInfo is called on success alone.
            super.onError(e);
            EditUserInfoPresenter.this.hideLoading();
            MetaLogs.s("  updateUserInfo   " + e.getMessage());
          }
        })
    );
  }


}
