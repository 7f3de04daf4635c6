/*
 * Plain data holder for one album image or video, built from raw media fields and passed between
 * screens as a Parcelable. The public constructor starts both paths at the same file.
 * writeToParcel and the Parcel constructor must stay in step, field for field. equals matches
 * photos by original path, ignoring letter case.
 */
package com.pet.cnn.ui.webview;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.annotation.JSONField;

public class Photo implements Parcelable {

    private static final String TAG = "Photo";

    public String name;
    public String originalPath;
    public String editedPath;
    public String mosaicPath;
    public String croppedPath;
    public String type;
    public int width;
    public int height;
    public long size;
    public long time;
    public boolean selected;
    public boolean selectedOriginal;

    public String videoTime;
    public int realPosition;//在相册里面的真实位置

    /**
     * Fastjson skips this field when serializing, and it is not written to the parcel either, so
     * it only lives in memory.
     */
    @JSONField(serialize = false)
    public int tempPos;//预览时候的临时位置

    public Photo() {

    }

    /**
     * Both originalPath and editedPath start as the given path. A time below 1000 counts as
     * missing and becomes the current clock: 0 becomes now, while 1500 is kept.
     */
    public Photo(String name, String path, long time, int width, int height, long size, String type) {
        this.name = name;
        this.originalPath = path;
        this.editedPath = path;
        this.time = time < 1000 ? System.currentTimeMillis() : time;
        this.width = width;
        this.height = height;
        this.type = type;
        this.size = size;
        this.selected = false;
        this.selectedOriginal = false;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, with editedPath before
     * originalPath. A field added or moved on only one side shifts every later read.
     */
    protected Photo(Parcel in) {
        name = in.readString();
        editedPath = in.readString();
        originalPath = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        time = in.readLong();
        selected = in.readByte() != 0;
        selectedOriginal = in.readByte() != 0;
        videoTime = in.readString();
        realPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(editedPath);
        dest.writeString(originalPath);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(time);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
        dest.writeString(videoTime);
        dest.writeInt(realPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return null;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[0];
        }
    };


    /**
     * Two photos are equal when their original paths match ignoring case, so "/a/B.jpg" equals
     * "/A/b.jpg". A non-Photo argument throws ClassCastException, which is logged, and then Object
     * identity decides.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            Photo other = (Photo) obj;
            return this.originalPath.equalsIgnoreCase(other.originalPath);
        } catch (ClassCastException e) {
            Log.e(TAG, "equals: " + Log.getStackTraceString(e));
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // The labels cropPath and path print editedPath and originalPath respectively.
        return "Photo{" +
                "name='" + name + '\'' +
                ", cropPath='" + editedPath + '\'' +
                ", path='" + originalPath + '\'' +
                ", type='" + type + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", time=" + time +
                ", selected=" + selected +
                ", selectedOriginal=" + selectedOriginal +
                ", videoTime='" + videoTime + '\'' +
                ", realPosition=" + realPosition +
                '}';
    }
}
