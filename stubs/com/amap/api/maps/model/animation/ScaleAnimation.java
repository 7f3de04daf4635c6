// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a marker scaling
// from one size to another.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    /**
     * The scale values are not kept.
     */
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
