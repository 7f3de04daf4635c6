/*
 * Adds a setter to the share library's listener, so the listener knows which page performs the
 * share.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import com.umeng.socialize.UMShareListener;

/**
 * A share's callbacks, told which page shares the moment.
 */
public interface FeedUmShareListener extends UMShareListener {

    void setDynamicInterface(DialogShareDynamicInterface dynamicInterface);
}
