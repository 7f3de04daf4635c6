/*
 * Holds latitude and longitude as strings, a float zoom level and a package-private state;
 * toString prints all four.
 */
package com.dalsavel.metaverseimg.unitymeta;

public class SwitchEarthModel {
    public String lat;
    public String lon;
    public float zoomLevel;
    int state;

    @Override
    public String toString() {
        return "SwitchEarthModel{" +
                "state=" + state +
                ", lat=" + lat +
                ", lon=" + lon +
                ", zoomLevel=" + zoomLevel +
                '}';
    }
}
