/*
 * Draws an ImageSpan's drawable centred vertically on the text line rather than on the baseline,
 * raised by a small density-scaled offset.
 */
package com.dalsavel.metaverseimg.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.dalsavel.metaverseimg.MetaApp;

/**
 * 自定义的，让imageSpan图片垂直居中。
 */
public class VerticalImageSpan extends ImageSpan {

    private float yOffset;

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
        //根据屏幕密度计算的偏移量
        yOffset = DisplayUtil.dip2px(MetaApp.mContext, 0.5f);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //文字的中间位置-图片高度/2-偏移量
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY - yOffset);//绘制图片位置
        b.draw(canvas);
        canvas.restore();
    }
}
