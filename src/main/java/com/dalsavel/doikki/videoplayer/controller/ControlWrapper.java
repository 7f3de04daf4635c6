/*
 * Subclasses the library wrapper and adds no behaviour of its own. This gives the app's components
 * and TikTokController a wrapper type of their own to attach with, while every call still goes to
 * the library.
 */
package com.dalsavel.doikki.videoplayer.controller;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.IVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

/**
 * What a control component may ask of the player and its controller (play, pause, seek, progress
 * ticks, fade-out), as the video player library's wrapper does it.
 */
public class ControlWrapper extends xyz.doikki.videoplayer.controller.ControlWrapper {

    public ControlWrapper(@NonNull MediaPlayerControl playerControl, @NonNull IVideoController controller) {
        super(playerControl, controller);
    }
}
