/*
 * Intercepts keys in onKeyPreIme, which sees them before the input method does, and forwards a
 * Back release to an optional listener.
 */
package com.pet.cnn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that reports the Back key pressed while the soft keyboard is up (the keyboard
 * going down), so a dialog holding it can close.
 */
public class PetTextEditTextView extends AppCompatEditText {
    private OnKeyboardDownEvent onKeyboardDownEvent;

    public PetTextEditTextView(Context context) {
        super(context);
    }

    public PetTextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PetTextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnKeyboardDownEvent(OnKeyboardDownEvent onKeyboardDownEvent) {
        this.onKeyboardDownEvent = onKeyboardDownEvent;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press fires once rather than for both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyboardDownEvent != null) {
            onKeyboardDownEvent.onKeyDown();
        }
        // The key is still passed on, so the keyboard or the activity handles Back as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyboardDownEvent {
        void onKeyDown();
    }
}
