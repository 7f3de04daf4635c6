/*
 * Gives every screen one lifecycle. onCreate sets the layout through data binding, asks the
 * subclass for its presenter, and registers the screen with EarthActivityManager and the default
 * EventBus; onDestroy undoes both registrations and detaches the presenter. Each touch is checked
 * before normal dispatch, so a tap away from a focused text field hides the keyboard.
 * setWhiteStatusBar and setToolbarStatusViewHeight let a screen draw behind the status bar and pad
 * its toolbar by the bar's height.
 */
package com.dalsavel.metaverseimg.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsavel.metaverseimg.base.basepresenter.BasePresenter;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.utils.EarthActivityManager;
import com.pet.cnn.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen: binds getRootViewId(), creates its presenter, and is on the event bus and in
 * EarthActivityManager from onCreate to onDestroy.
 */
public abstract class BaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    protected B mBinding;
    protected P mPresenter;

    protected abstract int getRootViewId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before createPresenter runs, so a subclass's createPresenter may
        // already read mBinding.
        mBinding = DataBindingUtil.setContentView(this, getRootViewId());
        // createPresenter may return null; onDestroy checks for that before detaching.
        mPresenter = createPresenter();
        EarthActivityManager.getManager().addActivity(this);
        // The check stops EventBus from throwing on a second register. onSimpleEvent gives every
        // screen at least one @Subscribe method, which register requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus keeps no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        EarthActivityManager.getManager().removeActivity(this);
        if (mPresenter != null) {
            // detachView cancels the presenter's pending requests, so their results never reach
            // this destroyed screen.
            mPresenter.detachView();
        }
    }

    /**
     * String events on the bus; screens that react to one override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleEvent(String event) {
    }

    /**
     * A touch outside the focused text field hides the keyboard, then calls onHideKeyboardCallback.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; moves and lifts pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                // getGlobalVisibleRect fills rect in screen coordinates, which is why it is
                // compared with getRawX and getRawY rather than getX and getY.
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    SystemUtils.hideKeyboard(focus);
                    onHideKeyboardCallback();
                }
            }
        }
        // The touch is always dispatched as usual, so the tap that hid the keyboard still reaches
        // the view under it.
        return super.dispatchTouchEvent(ev);
    }

    protected void onHideKeyboardCallback() {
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

    /**
     * Screens that sign the user out override this.
     */
    public void logOut() {
    }

    public View find(int id) {
        return findViewById(id);
    }

    public int getStatusBarHeight(Context context) {
        return SystemUtils.getStatusBarHeight(context);
    }

    /**
     * A transparent status bar with white icons over the screen's own toolbar; statusView, at the
     * toolbar's top, takes the bar's height.
     */
    public void setWhiteStatusBar(Activity activity, View statusView) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE keeps
        // the insets the layout sees steady.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setToolbarStatusViewHeight(statusView);
    }

    public void setToolbarStatusViewHeight(View statusView) {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // statusView must already have layout params, as any view from an inflated layout does;
        // only its height changes, to the bar's height.
        params.height = getStatusBarHeight(this);
        statusView.setLayoutParams(params);
    }
}
