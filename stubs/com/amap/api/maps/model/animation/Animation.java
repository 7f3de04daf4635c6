// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a marker animation.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private int mFillMode;

    /** Nothing is drawn, so the animation ends at once whatever its duration. */
    public void setDuration(long duration) {
    }

    public void setFillMode(int fillMode) {
        mFillMode = fillMode;
    }

    public int getFillMode() {
        return mFillMode;
    }
}
