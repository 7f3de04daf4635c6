/*
 * Presenter for the signature screen; it only attaches the view and issues no requests.
 */
package com.pet.cnn.ui.setting.userinfo.editsignature;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;

public class EditSignaturePresenter extends BasePresenter<EditSignatureView> {
  public EditSignaturePresenter(EditSignatureView view) {
    attachView(view);
  }
}
