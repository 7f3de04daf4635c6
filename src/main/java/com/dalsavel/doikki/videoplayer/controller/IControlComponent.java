/*
 * Lets components take this package's wrapper type while the library still calls its own attach
 * signature, which the default method below narrows.
 */
package com.dalsavel.doikki.videoplayer.controller;

import androidx.annotation.NonNull;

/**
 * A view the controller keeps told of play state, player state and progress. It is the video
 * player library's component, attached with this package's ControlWrapper.
 */
public interface IControlComponent extends xyz.doikki.videoplayer.controller.IControlComponent {

    /**
     * Implementations receive the wrapper here, and TikTokController's setMediaPlayer attaches
     * every component through this method.
     */
    void attach(@NonNull ControlWrapper controlWrapper);

    /**
     * The app's controllers hand out only this package's wrapper, so any other one is ignored.
     */
    @Override
    default void attach(@NonNull xyz.doikki.videoplayer.controller.ControlWrapper controlWrapper) {
        if (controlWrapper instanceof ControlWrapper) {
            attach((ControlWrapper) controlWrapper);
        }
    }
}
