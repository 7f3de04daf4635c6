/*
 * Plain data holder filled by parsing. toString shows only the id, URL and title, leaving out the
 * sizes, progress and collection flag.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

/**
 * One video of the feed, parsed from the JSON its start hands over (videoUrl, desc, coverUrl,
 * videoId, title) or from the server's moment detail.
 */
public class VideoModel {

    public int videoId;
    public String videoUrl;
    public String coverUrl;
    public String title;
    public String desc;
    public int videoWidth;
    public int videoHeight;
    /**
     * Playback position in milliseconds.
     */
    public int progress;
    public boolean isCollectionArticle;

    @Override
    public String toString() {
        return "VideoModel{videoId=" + videoId + ", videoUrl='" + videoUrl + "', title='" + title + "'}";
    }
}
