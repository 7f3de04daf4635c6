/*
 * TikTokController calls notice on every component that implements this, always with errorCode 0.
 */
package com.dalsavel.doikki.videoplayer.tiktok.widget;

/**
 * Receives the player's notices. Code 1 says the video is about to play over the mobile network.
 */
public interface NoticeInterface {

    void notice(String msg, int noticeCode, int errorCode);
}
