/*
 * Base for presenters. attachView stores the view, addSubscribe collects each request's
 * Disposable, and the loading and error relays reach the view only while one is attached.
 * detachView, called by the base activity's onDestroy and the base fragment's onDestroyView,
 * disposes whatever is still running and drops the view. Any late call then finds mView null and
 * does nothing.
 */
package com.dalsavel.metaverseimg.base.basepresenter;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the requests in flight; detachView cancels them.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mView;
    /**
     * Request parameters, cleared by each request before it fills them.
     */
    protected Map<String, Object> mMap = new HashMap<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again and take new requests.
        mDisposables.clear();
        mView = null;
    }

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void showLoading() {
        if (mView != null) mView.showLoading();
    }

    public void hideLoading() {
        if (mView != null) mView.hideLoading();
    }

    public void netWorkError(int errorType) {
        if (mView != null) mView.netWorkError(errorType);
    }

    /**
     * Reports a network error only when the device is offline.
     */
    public void showNetworkError() {
        // Uses MetaApp's context rather than the view, so the check still runs after detachView;
        // the relay then drops the call.
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            netWorkError(-1);
        }
    }
}
