/*
 * Measures every attached page at the pager's width with unbounded height and stores each height
 * under the page index worked out from the page's left edge. It then sizes the pager exactly to
 * the selected page's stored height, or to the tallest attached page when none is stored. Heights
 * are kept only after initIndexList has set the page count. updateHeight changes the selection and
 * triggers a new measure.
 */
package com.dalsavel.metaverseimg.transformer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its selected page. The height of each page is recorded when it is
 * measured at its laid-out place; updateHeight switches to the height of the page selected.
 */
public class AutoHeightViewPager extends ViewPager {
    private int[] mHeights = new int[0];
    private int mCurrent;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a new record of page heights for count pages, with the first page selected.
     */
    public void initIndexList(int count) {
        mHeights = new int[count];
        mCurrent = 0;
        requestLayout();
    }

    public void updateHeight(int pos) {
        mCurrent = pos;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pages get exactly the content width but no height limit, so getMeasuredHeight gives each
        // page's natural height.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            tallest = Math.max(tallest, height);
            // The page stride is the laid-out width plus the page margin; before the first layout
            // getWidth is 0, so with no margin nothing is stored on the first pass.
            int pageWidth = child.getWidth() + getPageMargin();
            if (pageWidth > 0) {
                // The index is the page's offset divided by the stride, rounded: with 1080px
                // pages, a 20px margin and no padding, a page at left 2200 gives 2200/1100 = 2.
                int pos = Math.round((child.getLeft() - getPaddingLeft()) / (float) pageWidth);
                if (pos >= 0 && pos < mHeights.length) {
                    mHeights[pos] = height;
                }
            }
        }
        // An unset (0) or out-of-range slot falls back to the tallest attached page; with no
        // children, tallest is 0.
        int height = mCurrent < mHeights.length && mHeights[mCurrent] > 0 ? mHeights[mCurrent] : tallest;
        // When no height is found, the caller's height spec passes through unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
