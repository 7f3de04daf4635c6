/*
 * Gives every page one lifecycle. onCreateView inflates the layout through data binding, creates
 * the presenter and returns the binding's root; onViewCreated registers with the EventBus and then
 * runs initUI followed by initData. onDestroyView unregisters and detaches the presenter, so the
 * bus and pending requests live exactly as long as the view, not the fragment.
 */
package com.dalsavel.metaverseimg.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A page inside a screen: binds getRootViewId(), then initUI and initData; on the event bus while
 * its view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding, P extends BasePresenter> extends Fragment implements IBaseView {

    protected B mBinding;
    protected P mPresenter;

    public abstract int getRootViewId();

    protected abstract P createPresenter();

    public abstract void initUI();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getRootViewId(), container, false);
        mPresenter = createPresenter();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops EventBus from throwing if the page is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initUI runs before initData, so loading data can rely on views that initUI has set up.
        initUI();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // The fragment may live on in the back stack after its view is gone; the next
            // onCreateView creates a fresh presenter.
            mPresenter.detachView();
        }
    }

    /**
     * Every event on the bus; pages that react to one override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void netWorkError(int errorType) {
    }
}
