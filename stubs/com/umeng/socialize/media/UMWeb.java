// Stand-in for the UMeng share SDK (sign-in/share service, not rebuilt): a link to share with its
// title; nothing is sent, so the description and thumbnail are only taken.
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String toUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }
}
