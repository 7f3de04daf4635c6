/*
 * Touch callback that receives the toast, the touched view and the event.
 */
package com.pet.cnn.widget.xtoast;

import android.view.MotionEvent;
import android.view.View;

public interface OnTouchListener {

    boolean onTouch(XToast<?> toast, View view, MotionEvent event);
}
