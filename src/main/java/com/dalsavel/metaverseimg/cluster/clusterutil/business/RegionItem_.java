package com.dalsavel.metaverseimg.cluster.clusterutil.business;

import com.amap.api.maps.model.LatLng;
import com.dalsavel.metaverseimg.cluster.clusterutil.clustering.ClusterItem;

/**
 * A POI, city or province from the server, as the 2D map clusters it.
 */
public class RegionItem_ implements ClusterItem {
    private final LatLng mLatLng;
    private final String mName;
    private int mId;
    private Integer mNumber;
    private String mCode;
    private String mContent;
    private int mPoiCount;
    private String mThumbnail;
    private String mScene;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private long mWeight;
    private int mLevel;
    private String mVideo;

    public RegionItem_(LatLng latLng, String name) {
        mLatLng = latLng;
        mName = name;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    public String getVideo() {
        return mVideo;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setNumber(Integer number) {
        mNumber = number;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setPoiCount(int poiCount) {
        mPoiCount = poiCount;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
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

    public void setWeight(long weight) {
        mWeight = weight;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setVideo(String video) {
        mVideo = video;
    }
}
