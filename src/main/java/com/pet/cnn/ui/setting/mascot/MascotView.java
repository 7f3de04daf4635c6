/*
 * The callback through which MascotInfoPresenter delivers the character-list reply to the screen,
 * on top of the base view methods.
 */
package com.pet.cnn.ui.setting.mascot;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface MascotView extends IBaseView {

    void queryCharacters(MascotInfoModel mascotInfoModel);
}
