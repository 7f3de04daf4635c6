/*
 * The callback through which OpinionBackPresenter delivers the feedback submission reply to the
 * screen.
 */
package com.pet.cnn.ui.setting.opinionback;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface OpinionBackView extends IBaseView {

    void opinionBack(OpinionBackModel opinionBackModel);
}
