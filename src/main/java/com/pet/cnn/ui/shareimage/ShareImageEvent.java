/*
 * Plain value object that pairs the chosen platform with the kind of action tapped; both fields
 * are public and mutable.
 */
package com.pet.cnn.ui.shareimage;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A channel tap on the share-card page: share to a platform ("share") or save to the album
 * ("saveAlbum").
 */
public class ShareImageEvent {

    public SHARE_MEDIA shareMedia;
    public String clickType;

    /**
     * Neither argument is checked, so either may be null.
     */
    public ShareImageEvent(SHARE_MEDIA shareMedia, String clickType) {
        this.shareMedia = shareMedia;
        this.clickType = clickType;
    }

    @Override
    public String toString() {
        return "ShareImageEvent{shareMedia=" + shareMedia + ", clickType='" + clickType + "'}";
    }
}
