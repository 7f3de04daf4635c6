package com.pet.cnn.ui.webview;

/**
 * Calls from the app into the page's scripts.
 */
public interface AppCallJs {
    /**
     * Tells the page which share channel was tapped: 1 WeChat, 2 Moments, 3 Weibo, 4 QQ,
     * 5 QZone, 6 album or closed.
     */
    void appShareImgClickCallback(String shareType);
}
