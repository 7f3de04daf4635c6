/*
 * Holds a bounding box as minimum and maximum latitude and longitude in doubles, alongside three
 * int fields code, countryType and level; toString prints all seven.
 */
package com.dalsavel.metaverseimg.model;

public class PoiRequestModel {
    public int code;
    public int countryType;
    public int level;
    public double maxLat;
    public double maxLng;
    public double minLat;
    public double minLng;

    @Override
    public String toString() {
        return "PoiRequestModel{" +
                "code=" + code +
                ", countryType=" + countryType +
                ", level=" + level +
                ", maxLat=" + maxLat +
                ", maxLng=" + maxLng +
                ", minLat=" + minLat +
                ", minLng=" + minLng +
                '}';
    }
}
