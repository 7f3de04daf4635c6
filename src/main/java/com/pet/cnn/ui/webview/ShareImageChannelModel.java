/*
 * Immutable-by-use holder for one share target: an id, a display name and a drawable resource for
 * its icon. toString is for logging only, printing the resource id as a quoted number.
 */
package com.pet.cnn.ui.webview;

import androidx.annotation.DrawableRes;

public class ShareImageChannelModel {
    public String channelId;
    public String channelName;
    @DrawableRes
    public int channelPicId;
    public ShareImageChannelModel(String channelId,String channelName, @DrawableRes int channelPicId) {
        this.channelId=channelId;
        this.channelName = channelName;
        this.channelPicId = channelPicId;
    }

    @Override
    public String toString() {
        return "ShareImageChannelModel{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", channelPicId='" + channelPicId + '\'' +
                '}';
    }
}
