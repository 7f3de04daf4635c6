/*
 * A map point built from a position and a name, with setters for the server's other POI fields and
 * a slot for its marker. It implements both ClusterItem interfaces, so one object serves both
 * NewClusterOverlay and ClusterManager. equals and hashCode both use only id, name and position;
 * the marker and the other fields never affect identity.
 */
package com.dalsavel.metaverseimg.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.Objects;

/**
 * A POI shown by NewClusterOverlay, or a POI, city or province from the server as the 2D map
 * clusters it. Two items are the same point when their id, name and position agree, so a refreshed
 * list keeps the markers of the points it still holds.
 */
public class RegionItem implements ClusterItem,
        com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterItem {
    /**
     * Position and name are final because they take part in equals and hashCode; mId counts too,
     * so set it before putting the item in a hash set.
     */
    private final LatLng mLatLng;
    private final String mName;
    private Marker mMarker;
    /**
     * Defaults to 0 until setId runs, so two items without an id are equal whenever their name and
     * position match.
     */
    private int mId;
    private Integer mNumber;
    private String mCode;
    private String mContent;
    private int mPoiCount;
    private String mThumbnail;
    private boolean mResultFromAMap;
    private String mScene;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Read through getLevel when ClusterManager picks a marker layout; it stays 0 if never set.
     */
    private int mLevel;
    private String mVideo;
    private String mCoverImgUrl;

    public RegionItem(LatLng latLng, String name) {
        mLatLng = latLng;
        mName = name;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public Marker getMarker() {
        return mMarker;
    }

    @Override
    public void setMarker(Marker marker) {
        mMarker = marker;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setNumber(Integer number) {
        mNumber = number;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setPoiCount(int poiCount) {
        mPoiCount = poiCount;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public boolean isResultFromAMap() {
        return mResultFromAMap;
    }

    public void setResultFromAMap(boolean resultFromAMap) {
        mResultFromAMap = resultFromAMap;
    }

    public String getScene() {
        return mScene;
    }

    public void setScene(String scene) {
        mScene = scene;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    /** The server's weight: nothing on the map reads it. */
    public void setWeight(long weight) {
    }

    public String getVideo() {
        return mVideo;
    }

    public void setVideo(String video) {
        mVideo = video;
    }

    public String getCoverImgUrl() {
        return mCoverImgUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than getClass lets a subclass equal a RegionItem that has the same id,
        // name and position.
        if (!(o instanceof RegionItem)) {
            return false;
        }
        RegionItem that = (RegionItem) o;
        // Objects.equals also handles a null name or position.
        return mId == that.mId && Objects.equals(mName, that.mName) && Objects.equals(mLatLng, that.mLatLng);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items always share a hash.
        return Objects.hash(mId, mName, mLatLng);
    }
}
