// Stand-in for ScalableVideoView (com.yqritc.scalablevideoview), written from the app's callers: a
// TextureView that plays a video through its own MediaPlayer, scaled to cover the view (centre crop).
// After release (also on detach from the window) start, pause and stop do nothing.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.RawRes;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }
        return mMediaPlayer;
    }

    /** Plays the app's raw resource, as android.resource://<package>/<id>. */
    public void setRawData(@RawRes int id) throws IOException {
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + id);
        player().reset();
        player().setDataSource(getContext(), uri);
    }

    /** Prepares the data source; the listener is called once the player is ready to start. */
    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        player().setOnPreparedListener(listener);
        player().prepare();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player().setOnCompletionListener(listener);
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * This stub always scales the video to cover the view, centre cropped. The real view scales by
     * its scalableType attribute or by setScalableType, and defaults to NONE.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (width == 0 || height == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // the texture is stretched to the view; scale it back to the video's ratio, then up to cover
        float scale = Math.max(viewWidth / width, viewHeight / height);
        Matrix matrix = new Matrix();
        matrix.setScale(width * scale / viewWidth, height * scale / viewHeight, viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null) {
            onVideoSizeChanged(mMediaPlayer, mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
