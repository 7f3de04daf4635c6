/*
 * Holds a home banner response: a code, a timestamp and a result with totalCount and the list of
 * banner items. HomeBannerItem implements Parcelable, so an item can be written into a Parcel and
 * rebuilt elsewhere, for example from an Intent extra. writeToParcel and both reading paths must
 * visit the eight fields in the same order, because a Parcel stores values by position. The
 * reading paths are the Parcel constructor used by CREATOR and readFromParcel on an existing
 * instance.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeBannerModel {

    public ResultModel result;
    /**
     * Boxed types keep a missing code or timestamp as null instead of 0.
     */
    public Integer code;
    public Long timestamp;

    public static class ResultModel {

        public Integer totalCount;
        public List<HomeBannerItem> list;

        @Override
        public String toString() {
            return "ResultModel{" +
                    "totalCount=" + totalCount +
                    ", list=" + list +
                    '}';
        }

        public static class HomeBannerItem implements Parcelable {

            /**
             * Boxed Integer fields let absent values stay null, which the parcel code below
             * preserves.
             */
            public Integer id;
            public Integer collectStatus;
            public String scene;
            public String h5Url;
            public Integer isHorizontal;
            public Integer shelvesStatus;
            public String name;
            public String img;

            @Override
            public String toString() {
                return "HomeBannerItem{" +
                        "id=" + id +
                        "collectStatus=" + collectStatus +
                        ", scene='" + scene + '\'' +
                        ", h5Url='" + h5Url + '\'' +
                        ", isHorizontal=" + isHorizontal +
                        ", shelvesStatus=" + shelvesStatus +
                        ", name='" + name + '\'' +
                        ", img='" + img + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                // 0 means the parcelled data holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeValue stores a type tag with each value, so a null Integer survives the
                // round trip; writeString also accepts null.
                dest.writeValue(this.id);
                dest.writeValue(this.collectStatus);
                dest.writeString(this.scene);
                dest.writeString(this.h5Url);
                dest.writeValue(this.isHorizontal);
                dest.writeValue(this.shelvesStatus);
                dest.writeString(this.name);
                dest.writeString(this.img);
            }

            /**
             * Refills an existing item from a Parcel in the same order as writeToParcel; reading
             * in any other order would put values into the wrong fields.
             */
            public void readFromParcel(Parcel source) {
                this.id = (Integer) source.readValue(Integer.class.getClassLoader());
                this.collectStatus = (Integer) source.readValue(Integer.class.getClassLoader());
                this.scene = source.readString();
                this.h5Url = source.readString();
                this.isHorizontal = (Integer) source.readValue(Integer.class.getClassLoader());
                this.shelvesStatus = (Integer) source.readValue(Integer.class.getClassLoader());
                this.name = source.readString();
                this.img = source.readString();
            }

            /**
             * Leaves every field null until it is set.
             */
            public HomeBannerItem() {
            }

            /**
             * Used by CREATOR; reads fields in exactly the order writeToParcel wrote them.
             */
            protected HomeBannerItem(Parcel in) {
                this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.collectStatus = (Integer) in.readValue(Integer.class.getClassLoader());
                this.scene = in.readString();
                this.h5Url = in.readString();
                this.isHorizontal = (Integer) in.readValue(Integer.class.getClassLoader());
                this.shelvesStatus = (Integer) in.readValue(Integer.class.getClassLoader());
                this.name = in.readString();
                this.img = in.readString();
            }

            /**
             * Android looks up this static CREATOR field to rebuild items when unparcelling, and
             * uses newArray for arrays of items.
             */
            public static final Parcelable.Creator<HomeBannerItem> CREATOR = new Parcelable.Creator<HomeBannerItem>() {
                @Override
                public HomeBannerItem createFromParcel(Parcel source) {
                    return new HomeBannerItem(source);
                }

                @Override
                public HomeBannerItem[] newArray(int size) {
                    return new HomeBannerItem[size];
                }
            };
        }
    }
}
