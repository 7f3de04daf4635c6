/*
 * Holds a version reply: the status envelope (success, message, code, timestamp) plus a ResultBean
 * describing one release with its name and number, title, content text, url, size and audit
 * fields. toString on both levels prints every field, and a null result prints as "null".
 */
package com.dalsavel.metaverseimg.model;

public class VersionModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public long timestamp;

    @Override
    public String toString() {
        return "VersionModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

    public static class ResultBean {

        public String id;
        public int product;
        public int platform;
        public String versionName;
        /**
         * versionCode is an int while versionName is free text, so numeric comparison is only
         * possible on versionCode.
         */
        public int versionCode;
        public String title;
        public String content;
        public String url;
        public String createTime;
        public int delFlag;
        public int status;
        public String createBy;
        public String updateBy;
        /**
         * appSize, createTime and updateTime are plain strings, so no unit or format is enforced
         * here.
         */
        public String appSize;
        public String updateTime;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", product=" + product +
                    ", platform=" + platform +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", url=" + url +
                    ", createTime='" + createTime + '\'' +
                    ", delFlag=" + delFlag +
                    ", status=" + status +
                    ", createBy='" + createBy + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", appSize='" + appSize + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }
}
