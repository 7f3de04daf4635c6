/*
 * Marker view type for the signature screen, adding nothing to IBaseView.
 */
package com.pet.cnn.ui.setting.userinfo.editsignature;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface EditSignatureView extends IBaseView {
}
