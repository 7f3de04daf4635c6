/*
 * Base for request subscribers: a subclass implements onNext and may override onMyError. onError
 * runs the failure through ApiException, logs it, hides the view's loading indicator and then
 * calls onMyError. onComplete does nothing.
 */
package com.dalsavel.metaverseimg.base.component;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * A request's subscriber: a failure ends the view's loading and reaches onMyError as a
 * MetaThrowable.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private final IBaseView mView;

    public CommonSubscriber(IBaseView view) {
        mView = view;
    }

    protected void onMyError(MetaThrowable e) {
    }

    @Override
    public void onError(Throwable t) {
        MetaThrowable error = ApiException.getInstance().parseErrorMessage(t);
        MetaLogs.e(error.code, error.getMessage(), t);
        if (mView != null) {
            // Loading ends here only on failure; onNext belongs to the subclass, so hiding the
            // indicator on success is its job.
            mView.hideLoading();
        }
        onMyError(error);
    }

    @Override
    public void onComplete() {
    }
}
