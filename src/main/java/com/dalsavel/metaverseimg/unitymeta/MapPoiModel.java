/*
 * Holds a point-of-interest response: a status code, a timestamp and a list of ResultModel
 * entries. Each field is mapped from the JSON key named in its @JSONField annotation, and the
 * whole object can be passed between Android components as a Parcelable. Both the outer class and
 * ResultModel write their fields to a Parcel in one fixed order. They read the fields back in that
 * same order, either through the protected Parcel constructor reached via CREATOR or through
 * readFromParcel on an existing instance. The outer writeToParcel hands each list entry to
 * ResultModel.writeToParcel through writeTypedList, and reading rebuilds the entries with
 * ResultModel.CREATOR. ResultModel also carries fields without @JSONField, and it defines equality
 * by name alone.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Objects;

public class MapPoiModel implements Parcelable {


    /**
     * Prints only the three outer fields; the list is rendered through each ResultModel's own
     * toString.
     */
    @Override
    public String toString() {
        return "MapPoiModel{" +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Status code from the JSON "code" key; it is boxed, so it stays null when the key is absent.
     */
    @JSONField(name = "code")
    public Integer code;
    @JSONField(name = "timestamp")
    public Long timestamp;
    /**
     * Entries from the JSON "result" array; this may be null after parsing, or after reading a
     * parcel that held a null list.
     */
    @JSONField(name = "result")
    public List<ResultModel> result;


    /**
     * One point of interest. The same type nests inside itself through list, and MapRandomPoiModel
     * reuses it as its single result.
     */
    public static class ResultModel implements Parcelable {

        @JSONField(name = "id")
        public Integer id;
        @JSONField(name = "code")
        public String code;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "longitude")
        public String longitude;
        @JSONField(name = "latitude")
        public String latitude;
        @JSONField(name = "countryId")
        public Integer countryId;
        @JSONField(name = "country")
        public String country;
        @JSONField(name = "province")
        public String province;
        @JSONField(name = "city")
        public String city;
        @JSONField(name = "district")
        public String district;
        @JSONField(name = "scene")
        public String scene;
        @JSONField(name = "coverImgUrl")
        public String coverImgUrl;
        @JSONField(name = "imgUrl")
        public String imgUrl;
        @JSONField(name = "h5Url")
        public String h5Url;
        @JSONField(name = "video")
        public String video;
        @JSONField(name = "thumbnail")
        public String thumbnail;
        @JSONField(name = "content")
        public String content;
        @JSONField(name = "typeId")
        public Integer typeId;
        @JSONField(name = "isHorizontal")
        public Integer isHorizontal;
        @JSONField(name = "typeStr")
        public String typeStr;
        @JSONField(name = "number")
        public Integer number;
        @JSONField(name = "todayNum")
        public String todayNum;
        @JSONField(name = "descript")
        public String descript;
        @JSONField(name = "updateTime")
        public Long updateTime;
        @JSONField(name = "weight")
        public Long weight;


        public float zoomLevel;
        /**
         * 搜索是否为非空
         */
        public boolean isSearchNonNull;
        public boolean isResultFromAMap;
        public Integer tabId;
        public String blockId;
        /**
         * Nested entries of the same type. writeToParcel skips this field, so a parcelled copy
         * comes back with list set to null.
         */
        public List<ResultModel> list;

        /**
         * Two entries are equal when their names are equal, whatever their ids, codes or
         * coordinates, so a HashSet keeps one entry per name.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ResultModel that = (ResultModel) o;
            return name.equals(that.name);
        }

        /**
         * Hashes only name, matching equals so that equal entries always produce the same hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(name);
        }

        /**
         * Omits code, zoomLevel, the two flags and list, so two entries can print differently from
         * how they compare.
         */
        @Override
        public String toString() {
            return "ResultModel{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", countryId=" + countryId +
                    ", country='" + country + '\'' +
                    ", province=" + province +
                    ", city=" + city +
                    ", district=" + district +
                    ", scene=" + scene +
                    ", coverImgUrl=" + coverImgUrl +
                    ", imgUrl=" + imgUrl +
                    ", h5Url=" + h5Url +
                    ", video='" + video + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", content='" + content + '\'' +
                    ", typeId=" + typeId +
                    ", isHorizontal=" + isHorizontal +
                    ", typeStr='" + typeStr + '\'' +
                    ", number=" + number +
                    ", todayNum=" + todayNum +
                    ", descript=" + descript +
                    ", updateTime=" + updateTime +
                    ", weight=" + weight +
                    ", tabId=" + tabId +
                    ", blockId=" + blockId +
                    '}';
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format: readFromParcel and the Parcel constructor read
         * in exactly this order. Adding or moving a field means changing all three together, or
         * every later field is read from the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag with the value, so a null boxed Integer or Long comes
            // back as null; writeString likewise keeps null strings.
            dest.writeValue(this.id);
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeValue(this.countryId);
            dest.writeString(this.country);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeString(this.scene);
            dest.writeString(this.coverImgUrl);
            dest.writeString(this.imgUrl);
            dest.writeString(this.h5Url);
            dest.writeString(this.video);
            dest.writeString(this.thumbnail);
            dest.writeString(this.content);
            dest.writeValue(this.typeId);
            dest.writeValue(this.isHorizontal);
            dest.writeString(this.typeStr);
            dest.writeValue(this.number);
            dest.writeString(this.todayNum);
            dest.writeString(this.descript);
            dest.writeValue(this.updateTime);
            dest.writeValue(this.weight);
            // A primitive float, so an unset zoomLevel travels as 0.0.
            dest.writeFloat(this.zoomLevel);
            // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.isSearchNonNull ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isResultFromAMap ? (byte) 1 : (byte) 0);
            dest.writeValue(this.tabId);
            dest.writeString(this.blockId);
        }

        /**
         * Refills an existing instance from a parcel, mirroring the Parcel constructor step for
         * step; both must stay in line with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.id = (Integer) source.readValue(Integer.class.getClassLoader());
            this.code = source.readString();
            this.name = source.readString();
            this.longitude = source.readString();
            this.latitude = source.readString();
            this.countryId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.country = source.readString();
            this.province = source.readString();
            this.city = source.readString();
            this.district = source.readString();
            this.scene = source.readString();
            this.coverImgUrl = source.readString();
            this.imgUrl = source.readString();
            this.h5Url = source.readString();
            this.video = source.readString();
            this.thumbnail = source.readString();
            this.content = source.readString();
            this.typeId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.isHorizontal = (Integer) source.readValue(Integer.class.getClassLoader());
            this.typeStr = source.readString();
            this.number = (Integer) source.readValue(Integer.class.getClassLoader());
            this.todayNum = source.readString();
            this.descript = source.readString();
            this.updateTime = (Long) source.readValue(Long.class.getClassLoader());
            this.weight = (Long) source.readValue(Long.class.getClassLoader());
            this.zoomLevel = source.readFloat();
            this.isSearchNonNull = source.readByte() != 0;
            this.isResultFromAMap = source.readByte() != 0;
            this.tabId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.blockId = source.readString();
        }

        /**
         * Used by the JSON parser and by code that builds entries by hand; every field starts as
         * null, 0 or false.
         */
        public ResultModel() {
        }

        /**
         * Called by CREATOR; it consumes the same sequence that writeToParcel produced, in the
         * same order.
         */
        protected ResultModel(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.code = in.readString();
            this.name = in.readString();
            this.longitude = in.readString();
            this.latitude = in.readString();
            this.countryId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.country = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.scene = in.readString();
            this.coverImgUrl = in.readString();
            this.imgUrl = in.readString();
            this.h5Url = in.readString();
            this.video = in.readString();
            this.thumbnail = in.readString();
            this.content = in.readString();
            this.typeId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isHorizontal = (Integer) in.readValue(Integer.class.getClassLoader());
            this.typeStr = in.readString();
            this.number = (Integer) in.readValue(Integer.class.getClassLoader());
            this.todayNum = in.readString();
            this.descript = in.readString();
            this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
            this.weight = (Long) in.readValue(Long.class.getClassLoader());
            this.zoomLevel = in.readFloat();
            this.isSearchNonNull = in.readByte() != 0;
            this.isResultFromAMap = in.readByte() != 0;
            this.tabId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.blockId = in.readString();
        }

        /**
         * Lets Parcel.createTypedArrayList and readParcelable rebuild entries; newArray supplies
         * typed arrays of the requested size.
         */
        public static final Parcelable.Creator<ResultModel> CREATOR = new Parcelable.Creator<ResultModel>() {
            @Override
            public ResultModel createFromParcel(Parcel source) {
                return new ResultModel(source);
            }

            @Override
            public ResultModel[] newArray(int size) {
                return new ResultModel[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the outer fields as code, list, timestamp; readFromParcel and the Parcel constructor
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.code);
        // writeTypedList writes the element count and then each entry's writeToParcel output,
        // without class names; a null list is written as a count of -1.
        dest.writeTypedList(this.result);
        dest.writeValue(this.timestamp);
    }

    public void readFromParcel(Parcel source) {
        this.code = (Integer) source.readValue(Integer.class.getClassLoader());
        // Uses ResultModel.CREATOR to rebuild each entry; a count of -1 yields null rather than an
        // empty list.
        this.result = source.createTypedArrayList(ResultModel.CREATOR);
        this.timestamp = (Long) source.readValue(Long.class.getClassLoader());
    }

    public MapPoiModel() {
    }

    protected MapPoiModel(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.result = in.createTypedArrayList(ResultModel.CREATOR);
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild a MapPoiModel from a parcel, for example when
     * reading it back from an Intent or Bundle extra.
     */
    public static final Parcelable.Creator<MapPoiModel> CREATOR = new Parcelable.Creator<MapPoiModel>() {
        @Override
        public MapPoiModel createFromParcel(Parcel source) {
            return new MapPoiModel(source);
        }

        @Override
        public MapPoiModel[] newArray(int size) {
            return new MapPoiModel[size];
        }
    };
}
