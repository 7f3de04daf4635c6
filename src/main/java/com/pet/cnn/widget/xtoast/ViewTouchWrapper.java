/*
 * Makes a view focusable, enabled and clickable and routes its touch events to a listener, passing
 * the owning XToast along with the view and event.
 */
package com.pet.cnn.widget.xtoast;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * View 触摸事件包装类
 */
final class ViewTouchWrapper implements View.OnTouchListener {

    private final XToast mToast;
    private final OnTouchListener mListener;

    ViewTouchWrapper(XToast toast,View view, OnTouchListener listener) {
        mToast = toast;
        mListener = listener;
        view.setFocusable(true);
        view.setEnabled(true);
        view.setClickable(true);
        view.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Whatever the listener returns decides whether the touch is consumed.
        return mListener.onTouch(mToast, v, event);
    }
}
