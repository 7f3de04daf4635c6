// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a marker animation.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private long mDuration;
    private int mFillMode;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setFillMode(int fillMode) {
        mFillMode = fillMode;
    }

    public int getFillMode() {
        return mFillMode;
    }
}
