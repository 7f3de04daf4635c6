// Stand-in for the UMeng share SDK (sign-in/share service, not rebuilt): one share request. share()
// records it in UMShareAPI.sharedActions() and answers as UMShareAPI's test settings say (the
// default: the user cancels).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private Object mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    /** Nothing is sent, so the text is only taken. */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        UMShareAPI.share(this, mListener);
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /** The UMImage or UMWeb shared, or null. */
    public Object getMedia() {
        return mMedia;
    }
}
