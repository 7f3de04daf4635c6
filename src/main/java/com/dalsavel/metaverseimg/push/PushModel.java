/*
 * Holds the fields that describe a jump target, such as path, id and article type, and carries
 * them between components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, because Parcel values are read back by position. toString is
 * used only for logging.
 */
package com.dalsavel.metaverseimg.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushModel implements Parcelable {
    //消息类型
    public String type;
    //跳转的path
    public String path;
    //跳转的pathType
    public String pathType;
    //缩略图
    public String thumbnail;
    //跳转的id
    public String id;
    public String topicId;
    public String href;
    public String pushType;
    //由那个页面跳转
    public String fromWhatPage;

    //文章类型
    public int articleType;
    //跳转目标类型
    public int targetType;

    public String reportHandlePopup;

    public String popUpMessage;


    /**
     * Sets only path, id and articleType; the other strings stay null and targetType stays 0.
     */
    public PushModel(String path, String id, int articleType) {
        this.path = path;
        this.id = id;
        this.articleType = articleType;
    }

    /**
     * Same as the three-argument constructor, plus topicId.
     */
    public PushModel(String path, String id,String topicId, int articleType) {
        this.path = path;
        this.id = id;
        this.topicId = topicId;
        this.articleType = articleType;
    }

    /**
     * Reads in exactly the order writeToParcel writes: nine strings, two ints, then two strings. A
     * new field must go in the same position in both methods.
     */
    protected PushModel(Parcel in) {
        type = in.readString();
        path = in.readString();
        pathType = in.readString();
        thumbnail = in.readString();
        id = in.readString();
        topicId = in.readString();
        href = in.readString();
        pushType = in.readString();
        fromWhatPage = in.readString();
        articleType = in.readInt();
        targetType = in.readInt();
        reportHandlePopup = in.readString();
        popUpMessage = in.readString();
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };

    @Override
    public String toString() {
        return "PushModel{" +
                "type='" + type + '\'' +
                ", path='" + path + '\'' +
                ", topicId='" + topicId + '\'' +
                ", pathType='" + pathType + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", id='" + id + '\'' +
                ", href='" + href + '\'' +
                ", pushType='" + pushType + '\'' +
                ", fromWhatPage='" + fromWhatPage + '\'' +
                ", articleType=" + articleType +
                ", targetType=" + targetType +
                ", reportHandlePopup=" + reportHandlePopup +
                ", popUpMessage=" + popUpMessage +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null, and readString returns it as null.
        dest.writeString(type);
        dest.writeString(path);
        dest.writeString(pathType);
        dest.writeString(thumbnail);
        dest.writeString(id);
        dest.writeString(topicId);
        dest.writeString(href);
        dest.writeString(pushType);
        dest.writeString(fromWhatPage);
        dest.writeInt(articleType);
        dest.writeInt(targetType);
        dest.writeString(reportHandlePopup);
        dest.writeString(popUpMessage);
    }

}
