// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a marker on the map,
// made by AMap.addMarker. It keeps its options, position, object and last animation;
// remove() takes it off the map.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.Collection;

public class Marker {
    private final Collection<Marker> mMap;
    private MarkerOptions mOptions;
    private LatLng mPosition;
    private Object mObject;
    private Animation mAnimation;

    /** The map's marker collection, which the marker leaves when removed. */
    public Marker(Collection<Marker> map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
        mPosition = options.getPosition();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    /** Null leaves the marker as it is. */
    public void setMarkerOptions(MarkerOptions options) {
        if (options != null) {
            mOptions = options;
            mPosition = options.getPosition();
        }
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** Nothing is drawn, so the animation ends at once. */
    public boolean startAnimation() {
        return mAnimation != null;
    }

    public void remove() {
        mMap.remove(this);
    }
}
