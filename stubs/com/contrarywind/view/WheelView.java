// Stand-in for Android-PickerView's wheel (com.contrarywind.view), written from the app's callers and
// the pickers of com.bigkoo.pickerview: a column of text items with the selected one in the middle
// between two divider lines. Dragging moves the selection one item per item height; a tap on an item
// above or below selects it. The listener hears only changes made by the user.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public enum DividerType {FILL, WRAP}

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private List<String> mItems = new ArrayList<>();
    private int mCurrent;
    private String mLabel = "";
    private boolean mCenterLabel = true;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mDividerColor = 0xFFD5D5D5;
    private DividerType mDividerType = DividerType.FILL;
    private float mLineSpacingMultiplier = 1.6f;
    private int mVisibleCount = 7;
    private int mTextXOffset;
    private OnItemSelectedListener mListener;
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private int mDownIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
    }

    /**
     * This stub takes the items as a list of strings. The library's WheelView takes them through
     * setAdapter with a WheelAdapter.
     */
    public void setItems(List<String> items) {
        mItems = items;
        mCurrent = Math.max(0, Math.min(mCurrent, items.size() - 1));
        invalidate();
    }

    public void setCurrentItem(int index) {
        mCurrent = Math.max(0, Math.min(index, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** The unit after each number; with centerLabel it shows only on the selected item. */
    public void setLabel(String label, boolean centerLabel) {
        mLabel = label == null ? "" : label;
        mCenterLabel = centerLabel;
        invalidate();
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = count;
        requestLayout();
    }

    public void setTextXOffset(int offset) {
        mTextXOffset = offset;
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return Math.max(1, (metrics.descent - metrics.ascent) * mLineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * mVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private String text(int index, boolean center) {
        return mItems.get(index) + (!mCenterLabel || center ? mLabel : "");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        float centerX = getWidth() / 2f + mTextXOffset;
        mPaint.setTextAlign(Paint.Align.CENTER);
        int half = mVisibleCount / 2 + 1;
        // This stub has no cyclic mode: positions before the first item or after the last stay
        // empty. The library's setCyclic can make the wheel wrap around.
        for (int i = -half; i <= half; i++) {
            int index = mCurrent + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            canvas.drawText(text(index, center), centerX, y + baseline, mPaint);
        }
        mPaint.setColor(mDividerColor);
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP && !mItems.isEmpty()) {
            float width = mPaint.measureText(text(mCurrent, true)) + itemHeight / 2;
            left = centerX - width / 2;
            right = centerX + width / 2;
        }
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, mPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                mDownIndex = mCurrent;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > itemHeight / 2 && mCurrent > 0) {
                    mCurrent--;
                    mOffset -= itemHeight;
                }
                while (mOffset < -itemHeight / 2 && mCurrent < mItems.size() - 1) {
                    mCurrent++;
                    mOffset += itemHeight;
                }
                mOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mOffset));
                invalidate();
                return true;
            // When the finger lifts, the selection stays on the item reached by the drag. The
            // library's WheelView also flings on a fast swipe and scrolls smoothly to the item it
            // settles on.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    mCurrent = Math.max(0, Math.min(mItems.size() - 1, mCurrent + steps));
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mCurrent != mDownIndex && mListener != null) {
                    mListener.onItemSelected(mCurrent);
                }
                return true;
            default:
                return true;
        }
    }
}
