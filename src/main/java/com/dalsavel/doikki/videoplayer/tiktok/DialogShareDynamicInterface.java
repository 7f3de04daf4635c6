/*
 * Implemented by the page that shares a moment. FeedUmShareListener is handed one through
 * setDynamicInterface.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a moment of the given share type to a platform.
 */
public interface DialogShareDynamicInterface {

    void share(String shareType, SHARE_MEDIA shareMedia, int onShareEventType, String id);
}
