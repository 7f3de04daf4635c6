/*
 * Shows an inflated layout in an extra application window that is added to the activity's window
 * manager: it can't take focus or touches, it is centred by default and it uses the platform toast
 * animation. Each setter returns the instance cast to the type parameter X, so chained calls keep
 * a subclass's type. setView must come before setText or show, because show does nothing while no
 * view is set. show adds the window, marks it showing, tells the listener and, when the duration
 * is positive, posts cancel on the main-thread handler; cancel undoes all of this once and reports
 * the dismissal.
 */
package com.pet.cnn.widget.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A toast drawn in a window over its activity: a layout, shown for a duration, then removed.
 */
@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    /**
     * Bound to the main looper, so the timed cancel runs on the UI thread that added the window.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is both posted and removed, so removeCallbacks in cancel finds the
     * pending timeout.
     */
    private final Runnable mCancel = this::cancel;
    private View mView;
    private int mDuration;
    private boolean mShowing;
    private OnToastListener mListener;

    public XToast(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // With these flags the window takes neither focus nor touches, so input reaches the
        // activity underneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.gravity = Gravity.CENTER;
        mParams.windowAnimations = android.R.style.Animation_Toast;
    }

    public X setView(int layoutId) {
        // The FrameLayout parent is only used to resolve the root's layout params; with
        // attachToRoot false, the view is not added to it.
        mView = LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false);
        return (X) this;
    }

    /**
     * Milliseconds until it is removed; 0 keeps it until cancel.
     */
    public X setDuration(int duration) {
        mDuration = duration;
        return (X) this;
    }

    public X setAnimStyle(int styleId) {
        mParams.windowAnimations = styleId;
        return (X) this;
    }

    public X setGravity(int gravity) {
        mParams.gravity = gravity;
        return (X) this;
    }

    public X setYOffset(int y) {
        mParams.y = y;
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) mView.findViewById(viewId)).setText(text);
        return (X) this;
    }

    public X setText(int viewId, int stringId) {
        return setText(viewId, mActivity.getString(stringId));
    }

    public X setOnToastListener(OnToastListener listener) {
        mListener = listener;
        return (X) this;
    }

    public void show() {
        // Adding the same view twice would fail, so a second show while one is showing is ignored,
        // as is any show on a finishing activity.
        if (mShowing || mView == null || mActivity.isFinishing()) {
            return;
        }
        mWindowManager.addView(mView, mParams);
        mShowing = true;
        if (mListener != null) {
            mListener.onShow(this);
        }
        // A duration of zero or less leaves the window up until cancel is called.
        if (mDuration > 0) {
            mHandler.postDelayed(mCancel, mDuration);
        }
    }

    public void cancel() {
        if (!mShowing) {
            return;
        }
        // Drops a pending timeout, so a manual cancel is not followed by a second timed one.
        mHandler.removeCallbacks(mCancel);
        mShowing = false;
        try {
            mWindowManager.removeViewImmediate(mView);
        } catch (IllegalArgumentException ignored) {
            // the activity's window is already gone, and the toast with it
        }
        if (mListener != null) {
            mListener.onDismiss(this);
        }
    }
}
