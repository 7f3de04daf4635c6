// Stand-in for uCrop (com.yalantis.ucrop), written from the app's callers: the crop screen's view, an
// image the user moves and zooms under a fixed crop frame (GestureCropImageView) with the frame drawn
// over it (OverlayView). The frame has the image view's target aspect ratio and fills the width less a
// margin, centred in this view, or on the whole window after setCropFullScreen.
package com.yalantis.ucrop.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView mCropImageView;
    private final OverlayView mOverlayView;
    private Activity mFullScreenActivity;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCropImageView = new GestureCropImageView(context);
        mOverlayView = new OverlayView(context);
        addView(mCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropImageView.mOnRatioChanged = this::requestLayout;
    }

    public GestureCropImageView getCropImageView() {
        return mCropImageView;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }

    /** Centres the crop frame on the activity's whole window rather than on this view. */
    public void setCropFullScreen(Activity activity) {
        mFullScreenActivity = activity;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (mFullScreenActivity != null) {
            View decor = mFullScreenActivity.getWindow().getDecorView();
            int[] location = new int[2];
            getLocationInWindow(location);
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                centerX = decor.getWidth() / 2f - location[0];
                centerY = decor.getHeight() / 2f - location[1];
            }
        }
        float margin = 16 * getResources().getDisplayMetrics().density;
        float ratio = mCropImageView.getTargetAspectRatio();
        float width = getWidth() - 2 * margin;
        float height = width / ratio;
        if (height > getHeight() - 2 * margin) {
            height = getHeight() - 2 * margin;
            width = height * ratio;
        }
        RectF rect = new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        mOverlayView.setCropRect(rect);
        mCropImageView.setCropRect(rect);
    }
}
