// Stand-in for uCrop (com.yalantis.ucrop), written from the app's callers: shows the image given by URI
// under the crop frame, at least large enough to cover the frame. One finger moves it, two fingers zoom
// it (up to the max scale multiplier times the covering scale); on release it slides back to cover the
// frame. cropAndSaveImage writes the part under the frame to the output URI and calls back on the main
// thread. Rotation gestures are not offered.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private Uri mOutputUri;
    private RectF mCropRect = new RectF();
    private float mTargetAspectRatio;
    private int mMaxBitmapSize;
    private float mMaxScaleMultiplier = 10f;
    private long mWrapDuration = 500;
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    private ValueAnimator mAnimator;
    Runnable mOnRatioChanged;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = Math.max(mMinScale, Math.min(mMinScale * mMaxScaleMultiplier, current * detector.getScaleFactor()));
                mMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /** Only false: rotation gestures are not offered. */
    public void setRotateEnabled(boolean enabled) {
    }

    /** The longest side the image is decoded at; 0 or less: the display's longest side. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public void setMaxScaleMultiplier(float multiplier) {
        mMaxScaleMultiplier = multiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mWrapDuration = duration;
    }

    /** Width / height of the crop frame; 0 or less: the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        mTargetAspectRatio = ratio;
        if (mOnRatioChanged != null) {
            mOnRatioChanged.run();
        }
    }

    float getTargetAspectRatio() {
        if (mTargetAspectRatio > 0) {
            return mTargetAspectRatio;
        }
        return mBitmap == null ? 1f : (float) mBitmap.getWidth() / mBitmap.getHeight();
    }

    /**
     * This stub decodes on the calling thread, throws here on failure and applies no EXIF
     * rotation. Real uCrop decodes in a background task, turns the image by its EXIF orientation
     * and reports success or failure to its load listener.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) throws IOException {
        mOutputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int max = mMaxBitmapSize > 0 ? mMaxBitmapSize : Math.max(metrics.widthPixels, metrics.heightPixels);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            mBitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (mBitmap == null) {
            throw new IOException("Cannot decode " + inputUri);
        }
        setImageBitmap(mBitmap);
        fitImage();
        if (mOnRatioChanged != null) {
            mOnRatioChanged.run();
        }
    }

    void setCropRect(RectF rect) {
        mCropRect = rect;
        fitImage();
    }

    /** Scales the image to just cover the frame and centres it on the frame. */
    private void fitImage() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        mMinScale = Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * mMinScale / 2,
                mCropRect.centerY() - mBitmap.getHeight() * mMinScale / 2);
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                wrapCropBounds();
                break;
            default:
                break;
        }
        return true;
    }

    /** Slides the image back so that it covers the frame again. */
    private void wrapCropBounds() {
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        float dx = image.left > mCropRect.left ? mCropRect.left - image.left
                : image.right < mCropRect.right ? mCropRect.right - image.right : 0;
        float dy = image.top > mCropRect.top ? mCropRect.top - image.top
                : image.bottom < mCropRect.bottom ? mCropRect.bottom - image.bottom : 0;
        if (dx == 0 && dy == 0) {
            return;
        }
        float[] done = {0f};
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mWrapDuration);
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            mMatrix.postTranslate(dx * (fraction - done[0]), dy * (fraction - done[0]));
            done[0] = fraction;
            setImageMatrix(mMatrix);
        });
        mAnimator.start();
    }

    /**
     * Real uCrop first cancels any running animation and snaps the image to cover the frame, then
     * crops and saves in a background task. This stub crops the matrix as it stands, mid-slide
     * included, and clamps the frame to the bitmap. It compresses and writes the file on the
     * calling thread; only the callback is posted to the main thread.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (mBitmap == null || mCropRect.isEmpty()) {
                throw new IllegalStateException("No image under the crop frame");
            }
            Matrix inverse = new Matrix();
            mMatrix.invert(inverse);
            RectF area = new RectF(mCropRect);
            inverse.mapRect(area);
            int x = Math.max(0, Math.min(mBitmap.getWidth() - 1, Math.round(area.left)));
            int y = Math.max(0, Math.min(mBitmap.getHeight() - 1, Math.round(area.top)));
            int width = Math.max(1, Math.min(mBitmap.getWidth() - x, Math.round(area.width())));
            int height = Math.max(1, Math.min(mBitmap.getHeight() - y, Math.round(area.height())));
            Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, width, height);
            OutputStream stream;
            if ("file".equals(mOutputUri.getScheme())) {
                File file = new File(mOutputUri.getPath());
                file.getParentFile().mkdirs();
                stream = new FileOutputStream(file);
            } else {
                stream = getContext().getContentResolver().openOutputStream(mOutputUri);
            }
            try (OutputStream out = stream) {
                cropped.compress(format, quality, out);
            }
            main.post(() -> callback.onBitmapCropped(mOutputUri, x, y, width, height));
        } catch (Exception e) {
            main.post(() -> callback.onCropFailure(e));
        }
    }
}
