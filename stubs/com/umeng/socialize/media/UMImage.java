// Stand-in for the UMeng share SDK (sign-in/share service, not rebuilt): an image to share, from a
// URL or a bitmap, kept as given; nothing is sent, so a thumbnail is only taken.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String mUrl;
    private final Bitmap mBitmap;

    public UMImage(Context context, String url) {
        mUrl = url;
        mBitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mUrl = null;
        mBitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
    }

    public String toUrl() {
        return mUrl;
    }

    public Bitmap asBitmap() {
        return mBitmap;
    }
}
