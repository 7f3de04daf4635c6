// Stand-in for uCrop (com.yalantis.ucrop), written from the app's callers: the layer over the image.
// Outside the crop frame it paints the dimmed colour. With the circle dimmed layer the frame's corners
// outside its inscribed circle get the frame overlay colour at the frame overlay alpha, so the circle
// is what shows clear. Then the 3x3 grid and the frame's outline, when shown. It takes no touches:
// the frame stays where the crop view puts it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mCropRect = new RectF();
    private int mDimmedColor = 0x8C000000;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private int mCropFrameColor = Color.WHITE;
    private int mCropFrameStrokeWidth;
    private int mCropFrameOverlayColor = Color.BLACK;
    private int mCropFrameOverlayAlpha = 128;
    private boolean mShowCropGrid = true;

    public OverlayView(Context context) {
        super(context);
        mCropFrameStrokeWidth = Math.round(context.getResources().getDisplayMetrics().density);
    }

    void setCropRect(RectF rect) {
        mCropRect = rect;
        invalidate();
    }

    /** The frame is never resized by touch, so only false is meaningful here. */
    public void setFreestyleCropEnabled(boolean enabled) {
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        mCircleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mCropFrameColor = color;
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        mCropFrameStrokeWidth = width;
        invalidate();
    }

    public void setCropFrameOverlayColor(int color) {
        mCropFrameOverlayColor = color;
        invalidate();
    }

    /** 0 (clear) to 255 (opaque). */
    public void setCropFrameOverlayAlpha(int alpha) {
        mCropFrameOverlayAlpha = alpha;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = mCropRect;
        mPaint.setStyle(Paint.Style.FILL);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(r, Path.Direction.CW);
        mPaint.setColor(mDimmedColor);
        canvas.drawPath(outside, mPaint);
        if (mCircleDimmedLayer) {
            Path corners = new Path();
            corners.setFillType(Path.FillType.EVEN_ODD);
            corners.addRect(r, Path.Direction.CW);
            corners.addOval(r, Path.Direction.CW);
            mPaint.setColor(mCropFrameOverlayColor);
            mPaint.setAlpha(mCropFrameOverlayAlpha);
            canvas.drawPath(corners, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mShowCropGrid) {
            // In this stub the grid's colour, its one-pixel stroke and its 3x3 division are fixed.
            // Real uCrop sets them through setCropGridColor, setCropGridStrokeWidth and the grid
            // row and column counts.
            mPaint.setColor(0x80FFFFFF);
            mPaint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, mPaint);
                canvas.drawLine(r.left, y, r.right, y, mPaint);
            }
        }
        if (mShowCropFrame) {
            mPaint.setColor(mCropFrameColor);
            mPaint.setStrokeWidth(mCropFrameStrokeWidth);
            canvas.drawRect(r, mPaint);
        }
    }
}
