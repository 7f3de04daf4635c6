/*
 * Each pre-draw pass of the root view runs one capture while this view is shown and has a size.
 * The root view is drawn at a quarter scale into a cached bitmap, offset so it lines up with this
 * view, then blurred as an int array and turned into a new bitmap. The view is invalidated only
 * when that bitmap differs from the last one. onDraw stretches it back over the view under a dark
 * overlay, and the mRendering flag keeps this view out of its own capture.
 */
package com.dalsavel.metaverseimg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows a blurred, tinted copy of whatever the window draws behind it. Before each frame the
 * window is drawn, scaled down, into a bitmap covering this view; the bitmap is box-blurred and
 * handed to drawBlurredBitmap, which subclasses override to shape it.
 */
public class RealtimeBlurView extends View {
    private static final int DOWNSAMPLE = 4;
    private static final float BLUR_RADIUS_DP = 10;
    /**
     * Black with alpha 0x99, drawn over the blur, and drawn alone before the first capture exists.
     */
    private static final int OVERLAY_COLOR = 0x99000000;

    private final int mBlurRadius;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mRect = new RectF();
    private Bitmap mCapture;
    private Bitmap mBlurred;
    private Canvas mCaptureCanvas;
    private int[] mPixels;
    private boolean mRendering;
    private View mDecorView;

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0) {
            capture();
        }
        // Returning true lets the frame go on; false would cancel this draw pass.
        return true;
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blur radius in capture pixels is 10 dp times density over the downsample, at least 1; on
        // a density 3 screen that is round(30 / 4) = 8.
        mBlurRadius = Math.max(1, Math.round(BLUR_RADIUS_DP * getResources().getDisplayMetrics().density / DOWNSAMPLE));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Kept so that onDetachedFromWindow removes the listener from the same observer it was
        // added to.
        mDecorView = getRootView();
        mDecorView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        mDecorView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        // Dropping the bitmaps frees them; the next capture rebuilds them because mCapture is
        // null.
        mCapture = null;
        mBlurred = null;
        super.onDetachedFromWindow();
    }

    private void capture() {
        // Integer division shrinks the capture, so a 402 by 100 view gives a 100 by 25 bitmap; max
        // keeps a tiny view at least 1 by 1.
        int width = Math.max(1, getWidth() / DOWNSAMPLE);
        int height = Math.max(1, getHeight() / DOWNSAMPLE);
        // Bitmap, canvas and pixel array are reallocated only when the downsampled size changes,
        // and mBlurred is reset so a size change always redraws.
        if (mCapture == null || mCapture.getWidth() != width || mCapture.getHeight() != height) {
            mCapture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCaptureCanvas = new Canvas(mCapture);
            mPixels = new int[width * height];
            mBlurred = null;
        }
        int[] self = new int[2];
        int[] decor = new int[2];
        getLocationInWindow(self);
        mDecorView.getLocationInWindow(decor);
        // Clears the previous capture, since transparent parts of the window would otherwise keep
        // old pixels.
        mCapture.eraseColor(0);
        int save = mCaptureCanvas.save();
        mCaptureCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        // Scale comes first, so this translate is in full-size units: a view at (0, 200) in the
        // window shifts the drawing up 200 pixels, which is 50 capture pixels.
        mCaptureCanvas.translate(decor[0] - self[0], decor[1] - self[1]);
        // Set around the draw so that this view's draw override skips itself; finally clears it
        // and restores the canvas even if drawing throws.
        mRendering = true;
        try {
            mDecorView.draw(mCaptureCanvas);
        } finally {
            mRendering = false;
            mCaptureCanvas.restoreToCount(save);
        }
        mCapture.getPixels(mPixels, 0, width, 0, 0, width, height);
        boxBlur(mPixels, width, height, mBlurRadius);
        // A new bitmap each time, so the previous one is still there to compare against.
        Bitmap blurred = Bitmap.createBitmap(mPixels, width, height, Bitmap.Config.ARGB_8888);
        // Redraws only when the picture behind changed, so a still window costs no frames.
        if (mBlurred == null || !mBlurred.sameAs(blurred)) {
            mBlurred = blurred;
            invalidate();
        }
    }

    /**
     * Two passes of a horizontal and a vertical running-average blur over ARGB pixels.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            // First call blurs rows into tmp (step 1 along a row, width between rows); the second
            // swaps these steps to blur columns back into pixels.
            blurLine(pixels, tmp, width, height, radius, 1, width);
            blurLine(tmp, pixels, height, width, radius, width, 1);
        }
    }

    private static void blurLine(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        // Samples per average; radius 8 gives 17.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            // Seeds the running sums with the window centred on index 0; clamp repeats the edge
            // pixel for indices outside the line.
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the current average, then slides the window one step, adding the sample
                // at i + radius + 1 and dropping the one at i - radius. Alpha is read with >>> so
                // it stays unsigned.
                out[base + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int add = in[base + clamp(i + radius + 1, length) * step];
                int drop = in[base + clamp(i - radius, length) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Indices below 0 map to 0 and indices past the end map to length - 1.
        return Math.max(0, Math.min(length - 1, i));
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into the capture, this view leaves itself out.
        if (!mRendering) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurred != null) {
            // Before the first capture only the overlay is painted.
            drawBlurredBitmap(canvas, mBlurred, OVERLAY_COLOR, 0);
        } else {
            canvas.drawColor(OVERLAY_COLOR);
        }
    }

    /**
     * Draws the blurred bitmap stretched over the view, then the overlay colour on top. radius is
     * a corner radius in pixels, for subclasses that round the shape.
     */
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor, float radius) {
        mRect.set(0, 0, getWidth(), getHeight());
        // A null source rect takes the whole bitmap; the filtering paint smooths the fourfold
        // stretch.
        canvas.drawBitmap(blurredBitmap, null, mRect, mPaint);
        canvas.drawColor(overlayColor);
    }
}
