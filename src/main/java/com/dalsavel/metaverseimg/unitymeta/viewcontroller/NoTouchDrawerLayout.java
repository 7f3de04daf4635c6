/*
 * A DrawerLayout that replaces its own touch handling: any touch reaching onTouchEvent is logged
 * and closes an open start drawer. The touch is then reported as not consumed.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class NoTouchDrawerLayout extends DrawerLayout {

    public NoTouchDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public NoTouchDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NoTouchDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MetaLogs.debug(ev.getAction());
        if (this.isOpen()) {
            this.closeDrawer(Gravity.START);
        }
        // With false, DrawerLayout's swipe handling never runs on this view, and the view does not
        // claim the rest of the gesture.
        return false;
    }
}
