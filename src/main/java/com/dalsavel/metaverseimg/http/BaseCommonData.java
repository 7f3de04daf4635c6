/*
 * Response envelope with code, success flag, message, timestamp and a nested result. toString
 * prints every envelope field, but the nested result appears only through Object's default string
 * form.
 */
package com.dalsavel.metaverseimg.http;

public class BaseCommonData {
    public int code;
    public boolean success;
    public ResultBean result;
    public String message;
    public long timestamp;
    public static class ResultBean {
        public boolean isGuide; // 是否首次进入app
        public boolean isPrivate;
        public boolean isPullBlack;
        public boolean remindType;
        /**
         * Boxed, so it stays null when absent from the reply, whereas the primitive booleans above
         * default to false.
         */
        public Integer todoCount;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", success=" + success +
                ", timestamp=" + timestamp +
                '}';
    }
}
