/*
 * Extends the library video view so the feed can hand over a page's size and scale type before
 * playback starts. addDisplay then applies them to the new render view, so the picture can be laid
 * out without waiting for the decoder's size. onActivityFinish tears the shared view down when the
 * page closes.
 */
package com.dalsavel.doikki.videoplayer.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalsavel.doikki.videoplayer.util.Utils;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The feed's shared player view: the video player library's view over Android's MediaPlayer, with
 * the size settings the feed gives before each start.
 */
public class VideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    public VideoView(@NonNull Context context) {
        super(context);
    }

    /**
     * The video's width and height, known before it loads, so the picture is laid out at once.
     */
    public void setVideoSize(int[] wh) {
        mVideoSize[0] = wh[0];
        mVideoSize[1] = wh[1];
    }

    /**
     * True when the video, fitted to the screen width, is taller than the screen: it then fills
     * the screen and is cropped; otherwise it is shown whole.
     */
    public void setVideoSizeSetting(boolean fillHeight) {
        setScreenScaleType(fillHeight ? SCREEN_SCALE_CENTER_CROP : SCREEN_SCALE_DEFAULT);
    }

    @Override
    protected void addDisplay() {
        super.addDisplay();
        // If either dimension is zero, the render view keeps the library's defaults. For example,
        // a size taken from a parent that was not yet laid out is 0 by 0.
        if (mVideoSize[0] > 0 && mVideoSize[1] > 0) {
            mRenderView.setScaleType(mCurrentScreenScaleType);
            mRenderView.setVideoSize(mVideoSize[0], mVideoSize[1]);
        }
    }

    /**
     * The page is closing: the player is released and the view leaves the page and drops its
     * controller, so neither keeps the activity.
     */
    public void onActivityFinish() {
        release();
        Utils.removeViewFormParent(this);
        // removeViewFormParent accepts null, so this line also runs when no controller was set.
        Utils.removeViewFormParent(mVideoController);
        // After this the view has no controller, so one must be set again before the view is
        // reused.
        mVideoController = null;
    }
}
