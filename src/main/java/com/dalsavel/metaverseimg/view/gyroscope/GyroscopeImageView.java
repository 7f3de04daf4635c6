/*
 * Keeps two tilt angles, clamped to plus or minus MAX_ANGLE, which GyroscopeManager feeds through
 * rotate while the view is attached. onDraw maps the angles to a shift of the centred image.
 */
package com.dalsavel.metaverseimg.view.gyroscope;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image larger than the view, centred, and shifts it as the phone tilts: a tilt of
 * MAX_ANGLE radians brings one edge of the image to the view's edge.
 */
public class GyroscopeImageView extends ImageView {
    private static final float MAX_ANGLE = (float) (Math.PI / 9);

    private float mAngleX;
    private float mAngleY;

    public GyroscopeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
    }

    public void resetCenter() {
        mAngleX = 0;
        mAngleY = 0;
        invalidate();
    }

    void rotate(float angleX, float angleY) {
        // Adds the increment and clamps to plus or minus pi over 9, so tilt beyond the limit is
        // lost and turning back moves the image at once.
        mAngleX = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, mAngleX + angleX));
        mAngleY = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, mAngleY + angleY));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so only views in a window receive rotation steps.
        GyroscopeManager.getInstance().addView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        GyroscopeManager.getInstance().removeView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        // Half the overflow on each axis is how far the centred image can move; an image 1200 wide
        // in an 800-wide view gives 200, and with no overflow the image stays put.
        float spareX = Math.max(0, drawable.getIntrinsicWidth() - getWidth()) / 2f;
        float spareY = Math.max(0, drawable.getIntrinsicHeight() - getHeight()) / 2f;
        canvas.save();
        // Rotation about the y axis moves the image horizontally and rotation about x moves it
        // vertically; at the full angle the shift equals the spare, at half the angle half of it.
        canvas.translate(spareX * mAngleY / MAX_ANGLE, spareY * mAngleX / MAX_ANGLE);
        super.onDraw(canvas);
        canvas.restore();
    }
}
