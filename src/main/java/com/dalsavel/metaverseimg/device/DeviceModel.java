/*
 * Carries the device-users response and can travel in a Parcel. DeviceModel holds the status
 * fields and a ResultModel with the device's details. ResultModel in turn holds ListModel entries,
 * one per bound user, each with a mobile and an avatar path. Each class writes its fields in a
 * fixed order in writeToParcel and reads them back in that same order, both in its Parcel
 * constructor and in readFromParcel, so all three must change together.
 */
package com.dalsavel.metaverseimg.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceModel implements Parcelable {

    public Boolean success;
    public String message;
    /**
     * Boxed, so it may be null; the activity treats only 200 as success.
     */
    public Integer code;
    public ResultModel result;
    public Long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed fields so that a null survives the round trip; it
        // stores a type tag before each value.
        dest.writeValue(this.success);
        dest.writeString(this.message);
        dest.writeValue(this.code);
        // writeParcelable also writes the class name, which is why the reader passes a class
        // loader.
        dest.writeParcelable(this.result, flags);
        dest.writeValue(this.timestamp);
    }

    /**
     * Fills an existing instance, in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.message = source.readString();
        this.code = (Integer) source.readValue(Integer.class.getClassLoader());
        this.result = source.readParcelable(ResultModel.class.getClassLoader());
        this.timestamp = (Long) source.readValue(Long.class.getClassLoader());
    }

    public DeviceModel() {
    }

    /**
     * Reads must follow writeToParcel exactly; swapping two reads would shift every field after
     * them.
     */
    protected DeviceModel(Parcel in) {
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.result = in.readParcelable(ResultModel.class.getClassLoader());
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DeviceModel> CREATOR = new Parcelable.Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel source) {
            return new DeviceModel(source);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    /**
     * Used by the presenter's log line; result prints through ResultModel's inherited toString.
     */
    @Override
    public String toString() {
        return "DeviceModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Device details plus the bound users; the activity shows name, deviceId, enName, imgUrl and
     * the two counts.
     */
    public static class ResultModel implements Parcelable {

        public String devicePwd;
        public String deviceDec;
        public List<ListModel> listUser;
        public String deviceId;
        public String name;
        public String enName;
        public Integer allCount;
        public Integer activeCount;
        public String imgUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.devicePwd);
            dest.writeString(this.deviceDec);
            // writeTypedList writes a count and then each element's fields without class names.
            // createTypedArrayList reads them back with ListModel.CREATOR, and a null list comes
            // back as null.
            dest.writeTypedList(this.listUser);
            dest.writeString(this.deviceId);
            dest.writeString(this.name);
            dest.writeString(this.enName);
            dest.writeValue(this.allCount);
            dest.writeValue(this.activeCount);
            dest.writeString(this.imgUrl);
        }

        public void readFromParcel(Parcel source) {
            this.devicePwd = source.readString();
            this.deviceDec = source.readString();
            this.listUser = source.createTypedArrayList(ListModel.CREATOR);
            this.deviceId = source.readString();
            this.name = source.readString();
            this.enName = source.readString();
            this.allCount = (Integer) source.readValue(Integer.class.getClassLoader());
            this.activeCount = (Integer) source.readValue(Integer.class.getClassLoader());
            this.imgUrl = source.readString();
        }

        public ResultModel() {
        }

        protected ResultModel(Parcel in) {
            this.devicePwd = in.readString();
            this.deviceDec = in.readString();
            this.listUser = in.createTypedArrayList(ListModel.CREATOR);
            this.deviceId = in.readString();
            this.name = in.readString();
            this.enName = in.readString();
            this.allCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.activeCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.imgUrl = in.readString();
        }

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

        /**
         * One bound user: the adapter shows mobile as the name and loads avatar through
         * MetaL.getMediaBaseUrl.
         */
        public static class ListModel implements Parcelable {

            public String mobile;
            public String avatar;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mobile);
                dest.writeString(this.avatar);
            }

            /**
             * Reads in the same order as the Parcel constructor below, mobile and then avatar.
             */
            public void readFromParcel(Parcel source) {
                this.mobile = source.readString();
                this.avatar = source.readString();
            }

            public ListModel() {
            }

            protected ListModel(Parcel in) {
                this.mobile = in.readString();
                this.avatar = in.readString();
            }

            public static final Parcelable.Creator<ListModel> CREATOR = new Parcelable.Creator<ListModel>() {
                @Override
                public ListModel createFromParcel(Parcel source) {
                    return new ListModel(source);
                }

                @Override
                public ListModel[] newArray(int size) {
                    return new ListModel[size];
                }
            };
        }
    }
}
