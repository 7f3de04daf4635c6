/*
 * Draws the blurred background supplied by RealtimeBlurView as a circle. The blurred bitmap is
 * stretched to the view's measured size through a shader matrix and painted into a circle. A
 * circle of the overlay colour is then drawn over it.
 */
package com.dalsavel.metaverseimg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

public class RoundBlurView extends RealtimeBlurView {
    public RoundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * These are reused on every draw. The rect's left and top stay 0, so it spans the whole view.
     */
    private RectF mRectF = new RectF();
    private Paint mPaint = new Paint();
    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor, float dp) {
        mRectF.right = getMeasuredWidth();//view的大小
        mRectF.bottom = getMeasuredHeight();

        mPaint.reset();
        mPaint.setAntiAlias(true);
        //创建以背景作为图像的笔刷
        BitmapShader bitmapShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //将图像通过matrix缩放至view的大小
        Matrix matrix = new Matrix();
        // Each scale is the view size over the bitmap size. A 400x300 view over a 100x75 bitmap
        // gives 4 on both axes, so each bitmap pixel covers 4x4 view pixels.
        final float scaleWidth = mRectF.width() / blurredBitmap.getWidth();
        final float scaleHeight = mRectF.height() / blurredBitmap.getHeight();
        matrix.postScale(scaleWidth,scaleHeight);
        //将图像设置到笔刷
        bitmapShader.setLocalMatrix(matrix);
        //将笔刷赋值给paint
        mPaint.setShader(bitmapShader);
        //绘制圆形图像
        canvas.drawCircle(200,200,200,mPaint);
        //绘制遮罩
        mPaint.reset();
        // The paint is reset before this point because its shader would otherwise replace the
        // overlay colour. Both circles use the fixed centre (200,200) and radius 200px, whatever
        // the view size.
        mPaint.setAntiAlias(true);
        mPaint.setColor(overlayColor);
        //绘制圆形遮罩
        canvas.drawCircle(200,200,200,mPaint);
    }
}
