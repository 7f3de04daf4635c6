/*
 * EditText that clears its focus as it is detached from the window.
 */
package com.dalsavel.metaverseimg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText of the login forms. It drops its focus when it leaves the window, so the input
 * method does not keep a served view of a finished screen.
 */
public class NoLeakEditText extends EditText {
    public NoLeakEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Focus is cleared before the superclass detach runs, while the view is still attached.
        clearFocus();
        super.onDetachedFromWindow();
    }
}
