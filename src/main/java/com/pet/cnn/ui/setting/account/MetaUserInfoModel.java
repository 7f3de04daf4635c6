/*
 * Maps a user-info reply onto fields by fastjson @JSONField names and keeps the profile part in
 * ResultModel, which can also travel through an Android Parcel. The write path and both read paths
 * handle the ten profile fields in one fixed order: four Strings, three nullable Integers, then
 * three Strings. equals and hashCode use the same ten fields. As a result, a model rebuilt from a
 * Parcel compares equal to the one that was written.
 */
package com.pet.cnn.ui.setting.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

public class MetaUserInfoModel {

    /**
     * Wrapper types Integer and Long stay null until set, so a missing value can be told apart
     * from a real 0.
     */
    @JSONField(name = "code")
    public Integer code;

    @JSONField(name = "timestamp")
    public Long timestamp;

    @JSONField(name = "result")
    public ResultModel result;


    public  static class ResultModel implements Parcelable {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "nickName")
        public String nickName;

        @JSONField(name = "avatar")
        public String avatar;

        @JSONField(name = "birthday")
        public String birthday;

        @JSONField(name = "sex")
        public Integer sex;

        @JSONField(name = "provinceCode")
        public Integer provinceCode;

        @JSONField(name = "cityCode")
        public Integer cityCode;

        @JSONField(name = "province")
        public String province;

        @JSONField(name = "city")
        public String city;

        @JSONField(name = "signature")
        public String signature;

        /**
         * No-argument constructor for an empty instance that is then filled field by field.
         */
        public ResultModel() {
        }


        /**
         * This order is a contract with the Parcel constructor and readFromParcel; if they differ,
         * values land in the wrong fields, e.g. writing provinceCode before sex would swap those
         * two when read back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.avatar);
            dest.writeString(this.birthday);
            // writeValue is used instead of writeInt so that a null Integer is written as null
            // rather than failing on unboxing.
            dest.writeValue(this.sex);
            dest.writeValue(this.provinceCode);
            dest.writeValue(this.cityCode);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.signature);
        }

        /**
         * Refills an existing instance in the same order as the Parcel constructor; change the two
         * together.
         */
        public void readFromParcel(Parcel source) {

            this.id = source.readString();
            this.nickName = source.readString();
            this.avatar = source.readString();
            this.birthday = source.readString();
            // readValue returns either the boxed value or null, and the cast keeps it as a
            // nullable Integer.
            this.sex = (Integer) source.readValue(Integer.class.getClassLoader());
            this.provinceCode = (Integer) source.readValue(Integer.class.getClassLoader());
            this.cityCode = (Integer) source.readValue(Integer.class.getClassLoader());
            this.province = source.readString();
            this.city = source.readString();
            this.signature = source.readString();
        }

        protected ResultModel(Parcel in) {

            this.id = in.readString();
            this.nickName = in.readString();
            this.avatar = in.readString();
            this.birthday = in.readString();
            this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
            this.provinceCode = (Integer) in.readValue(Integer.class.getClassLoader());
            this.cityCode = (Integer) in.readValue(Integer.class.getClassLoader());
            this.province = in.readString();
            this.city = in.readString();
            this.signature = in.readString();
        }

        /**
         * Android looks up this static field, named exactly CREATOR, to rebuild ResultModel
         * objects from a Parcel.
         */
        public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
            @Override
            public ResultModel createFromParcel(Parcel source) {
                return new ResultModel(source);
            }

            @Override
            public ResultModel[] newArray(int size) {
                // Returns an array whose slots are all null.
                return new ResultModel[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass means a subclass instance never equals a ResultModel, which keeps
            // equals symmetric.
            if (o == null || getClass() != o.getClass()) return false;
            ResultModel that = (ResultModel) o;
            // Objects.equals treats two nulls as equal, so unset fields on both sides still match;
            // the field order here does not affect the result.
            return Objects.equals(id, that.id) &&
                    Objects.equals(nickName, that.nickName) &&
                    Objects.equals(avatar, that.avatar) &&
                    Objects.equals(birthday, that.birthday) &&
                    Objects.equals(sex, that.sex) &&
                    Objects.equals(provinceCode, that.provinceCode) &&
                    Objects.equals(province, that.province) &&
                    Objects.equals(cityCode, that.cityCode) &&
                    Objects.equals(city, that.city) &&
                    Objects.equals(signature, that.signature);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal objects get equal hashes;
            // a new field must go into both methods.
            return Objects.hash(id, nickName, avatar, birthday, sex, provinceCode, province, cityCode, city, signature);
        }
    }
}
