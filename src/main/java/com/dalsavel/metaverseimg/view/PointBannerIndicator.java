/*
 * Draws a centred row of page marks for a banner, where unselected pages are round dots and the
 * selected page is a wider pill. setTotalCount works out the row's start so the whole row is
 * centred on the screen, and setSelectedPos stores the index. Both call invalidate, and onDraw
 * then lays the marks out left to right by moving one shared RectF.
 */
package com.dalsavel.metaverseimg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class PointBannerIndicator extends View {
    private int mTotalCount;
    private int mSelectedPos;
    private final Paint roundRectPaint;
    private float mStart;
    private final RectF mStartRectF;

    /**
     * Dots are minR*2 (4dp) square with corner radius minR, which makes them circles. The selected
     * pill is width (14dp) long at the same height, and space (8dp) separates neighbouring marks.
     */
    private static final int minR = DisplayUtil.dp2px(2);
    private static final int width = DisplayUtil.dp2px(14);
    private static final int space = DisplayUtil.dp2px(8);

    public PointBannerIndicator(Context context) {
        this(context, null);
    }

    public PointBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointBannerIndicator);
        // index 1: total count, index 0: selected position
        mTotalCount = typedArray.getInteger(1, 0);
        mSelectedPos = typedArray.getInteger(0, 0);

        mStartRectF = new RectF(0, 0, 0, 0);
        roundRectPaint = new Paint();
        roundRectPaint.setStyle(Paint.Style.FILL);
        roundRectPaint.setColor(getResources().getColor(R.color.white_60));
        roundRectPaint.setAntiAlias(true);
        // The start offset is only computed for a positive count. With no count, mStart stays 0
        // and onDraw draws nothing.
        if (mTotalCount > 0) {
            setTotalCount(mTotalCount);
        }
    }

    public void setTotalCount(int size) {
        mTotalCount = size;
        // 居中开始位置
        int totalW = (size - 1) * (minR * 2) + width + space * (size - 1);
        // Centring uses the screen width, not this view's width, so the row is centred only when
        // the view starts at the screen's left edge.
        mStart = DisplayUtil.getScreenWidth(getContext()) / 2f - (totalW) / 2f; // 开始
        MetaLogs.debug(mStart + "||" + "0" + "||" + mStart + "||" + (minR * 2));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left and right both begin at mStart so the first mark starts there. Each later mark
        // starts space past the previous mark's right edge.
        mStartRectF.set(mStart, 0, mStart, minR * 2);
        for (int i = 0; i < mTotalCount; i++) {
            if (i == 0) {
                if (mSelectedPos == 0) {
                    roundRectPaint.setColor(getResources().getColor(R.color.textColorPrimary));
                    mStartRectF.set(mStartRectF.left, 0, mStartRectF.left + width, minR * 2);
                } else {
                    roundRectPaint.setColor(getResources().getColor(R.color.white_60));
                    mStartRectF.set(mStartRectF.left, 0, mStartRectF.left + minR * 2, minR * 2);
                }
            } else {
                if (mSelectedPos == i) {
                    roundRectPaint.setColor(getResources().getColor(R.color.textColorPrimary));
                    mStartRectF.set(mStartRectF.right + space, 0, mStartRectF.right + space + width, minR * 2);
                } else {
                    roundRectPaint.setColor(getResources().getColor(R.color.white_60));
                    mStartRectF.set(mStartRectF.right + space, 0, mStartRectF.right + space + minR * 2, minR * 2);
                }
            }
            canvas.drawRoundRect(mStartRectF, minR, minR, roundRectPaint);
        }
    }

    /**
     * The index is not range checked. A value outside 0..count-1 draws every mark as a dot on the
     * next redraw.
     */
    public void setSelectedPos(int pos) {
        this.mSelectedPos = pos;
        invalidate();
    }
}
