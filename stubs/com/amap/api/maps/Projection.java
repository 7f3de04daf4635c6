// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): the part of the map the view
// shows, by the Web-Mercator formula at the camera's zoom (a world 256 * 2^zoom pixels wide, the
// camera target at the view's centre; tilt and bearing are ignored).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double mWorldSize;
    private final double mCenterX;
    private final double mCenterY;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mWorldSize = 256 * Math.pow(2, camera.zoom);
        mCenterX = x(camera.target.longitude);
        mCenterY = y(camera.target.latitude);
        mWidth = width;
        mHeight = height;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * mWorldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorldSize;
    }

    private double longitude(double x) {
        return x / mWorldSize * 360 - 180;
    }

    private double latitude(double y) {
        double n = Math.PI - 2 * Math.PI * Math.max(0, Math.min(mWorldSize, y)) / mWorldSize;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest;
        LatLng northeast;
        double south = latitude(mCenterY + mHeight / 2.0);
        double north = latitude(mCenterY - mHeight / 2.0);
        if (mWidth >= mWorldSize) {
            southwest = new LatLng(south, -180, false);
            northeast = new LatLng(north, 180, false);
        } else {
            southwest = new LatLng(south, longitude(mCenterX - mWidth / 2.0));
            northeast = new LatLng(north, longitude(mCenterX + mWidth / 2.0));
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
