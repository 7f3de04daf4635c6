/*
 * Plain holder for one share action: the link, title, text, images, target platform and resulting
 * state. It has no logic; callers fill and read the public fields directly.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class MetaShareModel {
    public Activity hostActivity;
    /**
     * 分享地址
     */
    public String webUrl;
    /**
     * 分享标题
     */
    public String title;
    /**
     * 分享内容
     */
    public String content;
    /**
     * 分享的Icon商标
     */
    public Bitmap base64Image;
    /**
     * 链接的图片URL
     */
    public String shareIconUrl;
    /**
     * 分享平台
     */
    public SHARE_MEDIA shareMedia;
    /**
     * 分享平台名称
     */
    public String sharePlatform;
    /**
     * 分享的状态
     */
    public int shareState;
}
