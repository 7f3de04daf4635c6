/*
 * Holds a response carrying one point of interest: a status code, a timestamp and a single
 * MapPoiModel.ResultModel rather than a list. The fields are parsed from the JSON keys named in
 * @JSONField, and the object is passed around as a Parcelable. writeToParcel and both readers, the
 * CREATOR-backed constructor and readFromParcel, must keep the same order: code, result,
 * timestamp.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description ：随机POI
 */
public class MapRandomPoiModel implements Parcelable {


    @Override
    public String toString() {
        return "MapPoiModel{" +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

    @JSONField(name = "code")
    public Integer code;
    @JSONField(name = "timestamp")
    public Long timestamp;
    @JSONField(name = "result")
    public MapPoiModel.ResultModel result;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.code);
        // writeParcelable records the entry's class name before its fields. readParcelable then
        // uses that name with the given class loader to find ResultModel.CREATOR. A null result is
        // written, and read back, as null.
        dest.writeParcelable(this.result, flags);
        dest.writeValue(this.timestamp);
    }

    public void readFromParcel(Parcel source) {
        this.code = (Integer) source.readValue(Integer.class.getClassLoader());
        this.result = source.readParcelable(MapPoiModel.ResultModel.class.getClassLoader());
        this.timestamp = (Long) source.readValue(Long.class.getClassLoader());
    }

    public MapRandomPoiModel() {
    }

    protected MapRandomPoiModel(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.result = in.readParcelable(MapPoiModel.ResultModel.class.getClassLoader());
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<MapRandomPoiModel> CREATOR = new Parcelable.Creator<MapRandomPoiModel>() {
        @Override
        public MapRandomPoiModel createFromParcel(Parcel source) {
            return new MapRandomPoiModel(source);
        }

        @Override
        public MapRandomPoiModel[] newArray(int size) {
            return new MapRandomPoiModel[size];
        }
    };
}
