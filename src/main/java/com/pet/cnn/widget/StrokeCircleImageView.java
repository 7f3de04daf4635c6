/*
 * Draws the image clipped to a circle inscribed in the view, then strokes a ring on top whose
 * outer edge sits on that circle.
 */
package com.pet.cnn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle, with a ring of the stroke colour and width around it (the
 * share card's avatar).
 */
public class StrokeCircleImageView extends ImageView {
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();

    public StrokeCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the circle without gaps.
        setScaleType(ScaleType.CENTER_CROP);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeColot(int color) {
        mStrokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        mStrokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shorter side sets the circle: a 200x100 view gets radius 50, centred at (100,50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
        float stroke = mStrokePaint.getStrokeWidth();
        // A Paint's default width is 0, so there is no ring until setStrokeWidth gives a positive
        // width.
        if (stroke > 0) {
            // Inset by half the stroke so the ring stays inside: radius 50 with width 4 centres
            // the ring at 48, covering 46 to 50.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke / 2f, mStrokePaint);
        }
    }
}
