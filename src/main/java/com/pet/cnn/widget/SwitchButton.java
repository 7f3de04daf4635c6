/*
 * A custom Checkable whose state lives in mChecked. Every change goes through setChecked, which
 * redraws and notifies the listener, and onDraw paints the track and the knob from that flag
 * alone.
 */
package com.pet.cnn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.dalsavel.metaverseimg.R;

/**
 * An on/off switch: a rounded track, blue when on and grey when off, with a white knob on the
 * side of its state. A tap toggles it and reports the new state.
 */
public class SwitchButton extends View implements Checkable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so an OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state does nothing, so the listener hears only real changes, whether
        // they come from taps or from code.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height is both the track's corner radius, which makes a pill shape, and the
        // knob's radius.
        float knob = height / 2f;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(getResources().getColor(mChecked ? R.color.color_395AFD : R.color.color_FF666666));
        canvas.drawRoundRect(mRect, knob, knob, mPaint);
        mPaint.setColor(getResources().getColor(R.color.white));
        // The knob sits at one end, inset 3 px: on a 100x40 view it is centred at x 20 or 80, with
        // radius 17.
        canvas.drawCircle(mChecked ? getWidth() - knob : knob, knob, knob - 3, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
