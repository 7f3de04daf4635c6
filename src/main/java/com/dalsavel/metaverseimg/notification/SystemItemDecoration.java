/*
 * Draws a thin inset line under each item of a vertical RecyclerView, except the last child on
 * screen. getItemOffsets reserves mHeight pixels below every item, and onDraw paints into that gap
 * through drawVertical and drawBottom. The line is a ColorDrawable built once in the constructor.
 * Any orientation other than vertical gets no space and no line.
 */
package com.dalsavel.metaverseimg.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DisplayUtil;

/**
 * describe：列表间分割线
 */
public class SystemItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mLine;

    /**
     * Left and right inset of the line in pixels, converted from 16dp.
     */
    private final int xMargin;

    private final int mWidth;
    private final int mHeight;


    private final int orientation;

    private static final int defaultMarginInDp = 16;
    private final float defaultDividerHeight = 0.5f;

    public SystemItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The primary text color with alpha forced to full, unless that color was fully
        // transparent.
        mLine = new ColorDrawable(opaqueColor(context.getResources().getColor(R.color.textColorPrimary)));
        xMargin = DisplayUtil.dip2px(context, defaultMarginInDp);
        mWidth = DisplayUtil.getScreenWidth(context);
        mHeight = DisplayUtil.dip2px(context, defaultDividerHeight);
    }

    @ColorInt
    public static int opaqueColor(@ColorInt int argb) {
        // Example: 0x80FF0000 becomes 0xFFFF0000, while 0x00FF0000 is returned unchanged and stays
        // invisible.
        if (Color.alpha(argb) == 0x00){
            return argb;
        }
        return Color.argb(0xFF, Color.red(argb), Color.green(argb), Color.blue(argb));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent, state);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the bottom gap, including the last one, so the last item keeps a
            // blank strip with no line.
            outRect.set(0, 0, 0, mHeight);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager mng = parent.getLayoutManager();
        // Only attached children are counted, so the skipped child is the last visible view and
        // not necessarily the last adapter item.
        final int childCount = mng.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = mng.getChildAt(i);
            // draw bottom line
            if(childCount-1 != i){
                drawBottom(view, canvas);
            }

        }
    }

    public void drawBottom(View child, Canvas canvas) {
        // Inset by xMargin on both sides. With mHeight 1px, a child ending at
        // y=200 gets a line from 200 to 201.
        int left = child.getLeft() + xMargin;
        int top = child.getBottom();
        int right = child.getRight() - xMargin;
        int bottom = top + mHeight;
        mLine.setBounds(left, top, right, bottom);
        mLine.draw(canvas);
    }
}
