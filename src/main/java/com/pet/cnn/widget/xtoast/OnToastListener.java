/*
 * Show and dismiss callbacks, each given the toast concerned.
 */
package com.pet.cnn.widget.xtoast;

public interface OnToastListener {

    void onShow(XToast<?> toast);

    void onDismiss(XToast<?> toast);
}
