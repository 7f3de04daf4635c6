/*
 * Control surface for a video view: start and pause it, query its playing and mute state, and set
 * its volume.
 */
package com.dalsavel.metaverseimg.view;

/**
 * A view that plays video and can be driven by its owner (start, pause, mute state, volume).
 */
public interface IPlayerView {
    void onMyStart();

    void onMyPause();

    boolean isMyPlaying();

    boolean isMyMute();

    void setMyVolume(float volume);
}
