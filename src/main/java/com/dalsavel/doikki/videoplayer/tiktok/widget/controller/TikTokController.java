/*
 * A controller with no layout: getLayoutId returns 0, and the views it drives are the components
 * added to it. setMediaPlayer replaces the library's wrapper with this package's subclass and
 * attaches every component again, so their typed attach receives it. showNetWarning turns on
 * mobile-network playback for the player and passes the notice on to the components.
 */
package com.dalsavel.doikki.videoplayer.tiktok.widget.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalsavel.doikki.videoplayer.controller.ControlWrapper;
import com.dalsavel.doikki.videoplayer.tiktok.widget.NoticeInterface;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Controller of the video feed. It has no views of its own: each page's TikTokView is added as a
 * private component and gets the play state, progress ticks and the mobile-network notice.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Components are attached with this package's ControlWrapper, the type their attach takes.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        // IControlComponent's default attach drops the library's own wrapper, so every component
        // already added is attached again here with the new one.
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    /**
     * On the mobile network the components are told once (code 1), and the video plays on.
     */
    @Override
    public boolean showNetWarning() {
        if (super.showNetWarning()) {
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            // Only components that also implement NoticeInterface hear the notice; the others are
            // skipped.
            for (IControlComponent component : mControlComponents.keySet()) {
                if (component instanceof NoticeInterface) {
                    ((NoticeInterface) component).notice("正在使用移动网络播放", 1, 0);
                }
            }
        }
        // Returns false whether or not the warning was due.
        return false;
    }
}
