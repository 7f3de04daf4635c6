/*
 * The callbacks a presenter uses to drive a screen: loading indicator on, loading indicator off,
 * and a network error with its type.
 */
package com.dalsavel.metaverseimg.base.baseview;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void netWorkError(int errorType);
}
