package com.dalsavel.metaverseimg.view;

/**
 * Playback controls a background video view offers (MyScalableVideoView).
 */
public interface IPlayerView {
    void onMyStart();

    void onMyPause();

    boolean isMyPlaying();

    boolean isMyMute();

    void setMyVolume(float volume);
}
