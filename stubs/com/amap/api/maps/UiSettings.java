// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): the map's controls
// and gestures. The stand-in draws no controls and takes no gestures, so these change nothing.
package com.amap.api.maps;

public class UiSettings {
    public void setIndoorSwitchEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
