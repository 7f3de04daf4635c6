// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a marker scaling
// from one size to another.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
    }
}
