// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a custom map style;
// nothing is drawn, so it is only taken.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    public CustomMapStyleOptions setEnable(boolean enable) {
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        return this;
    }
}
