/*
 * Holds the parsed share-card reply. ResultBean is Parcelable, so a card can travel between
 * activities inside an Intent or a Bundle.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of member/share/queryShareCard: what the share card shows.
 */
public class ShareImageModel {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean implements Parcelable {
        /**
         * Width of the card in pixels, set by ShareImageActivity.
         */
        public int screenWidth;
        public String thumbnail;
        public String avatar;
        public String qrUrl;
        public String nickName;
        public String title;
        public String content;
        public boolean isVideo;

        /**
         * A no-argument constructor is declared explicitly, because declaring the Parcel
         * constructor would otherwise remove the default one.
         */
        public ResultBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field means changing both methods, or every later field is read misaligned.
         */
        protected ResultBean(Parcel in) {
            screenWidth = in.readInt();
            thumbnail = in.readString();
            avatar = in.readString();
            qrUrl = in.readString();
            nickName = in.readString();
            title = in.readString();
            content = in.readString();
            // A boolean travels as one byte: 1 for true, 0 for false. Any non-zero byte read back
            // counts as true.
            isVideo = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(screenWidth);
            dest.writeString(thumbnail);
            dest.writeString(avatar);
            dest.writeString(qrUrl);
            dest.writeString(nickName);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeByte((byte) (isVideo ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // The new array holds nulls until it is filled.
                return new ResultBean[size];
            }
        };
    }
}
