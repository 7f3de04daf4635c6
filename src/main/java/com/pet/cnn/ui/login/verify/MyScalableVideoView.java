/*
 * Video view built on ScalableVideoView that also serves as an IPlayerView, forwarding start,
 * pause and isPlaying to the inherited player methods and reporting a mute flag read from XML.
 * With the isSkipRelayout attribute set, onMeasure, onLayout and requestLayout share the mIsLayout
 * flag. Specs are captured on measures after a requestLayout and before the next layout, then
 * reused for every measure until layout is requested again.
 */
package com.pet.cnn.ui.login.verify;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.view.IPlayerView;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class MyScalableVideoView extends ScalableVideoView implements IPlayerView {
    private boolean mIsSkipRelayout;
    private boolean mIsMute;
    private boolean mIsLayout;
    private int mWidthMeasureSpec;
    private int mHeightMeasureSpec;

    public MyScalableVideoView(Context context) {
        this(context, null);
    }

    public MyScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Attributes are read only when the view is inflated from XML. A view created with the
     * one-argument constructor has null attrs, so both flags stay false and isMyMute reports
     * false, while an XML view without isMute reports true.
     */
    public MyScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScalableVideoView, 0, 0);
            if (a != null) {
                mIsSkipRelayout = a.getBoolean(R.styleable.MyScalableVideoView_isSkipRelayout, false);
                mIsMute = a.getBoolean(R.styleable.MyScalableVideoView_isMute, true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // once laid out, keep measuring with the specs from before the layout
        if(mIsSkipRelayout) {
            if(!mIsLayout) {
                mWidthMeasureSpec = widthMeasureSpec;
                mHeightMeasureSpec = heightMeasureSpec;
            }
            super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        MetaLogs.debug("MyScalableVideoView", mWidthMeasureSpec, mHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mIsLayout = true;
        MetaLogs.debug("MyScalableVideoView", "onLayout");
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The flag is reset after the super call, so the next onMeasure captures fresh specs
        // instead of the stored ones.
        mIsLayout = false;
        MetaLogs.debug("MyScalableVideoView", "requestLayout");
    }

    @Override
    public void onMyStart() {
        start();
    }

    @Override
    public void onMyPause() {
        pause();
    }

    @Override
    public boolean isMyPlaying() {
        return isPlaying();
    }

    @Override
    public boolean isMyMute() {
        return mIsMute;
    }

    @Override
    public void setMyVolume(float volume) {

    }

}
