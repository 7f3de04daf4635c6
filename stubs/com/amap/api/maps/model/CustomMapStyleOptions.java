// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a custom map style;
// nothing is drawn, so it is only kept.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean mEnable;
    private String mStyleDataPath;
    private String mStyleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        mStyleDataPath = path;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        mStyleExtraPath = path;
        return this;
    }
}
