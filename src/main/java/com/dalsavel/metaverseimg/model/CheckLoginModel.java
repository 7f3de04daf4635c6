/*
 * Holds a check-login reply: success flag, message, numeric code, timestamp and a nested
 * ResultBean with two report-handling strings. Every field is public and mutable, and toString
 * prints them all, including ResultBean's own text.
 */
package com.dalsavel.metaverseimg.model;

public class CheckLoginModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public long timestamp;

    @Override
    public String toString() {
        return "CheckLoginModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }


    /**
     * If result is null, string concatenation prints it as "null" instead of throwing.
     */
    public static class ResultBean {

        public String reportHandlePopUpMessage;
        public String reportHandleType;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "reportHandlePopUpMessage='" + reportHandlePopUpMessage + '\'' +
                    ", reportHandleType='" + reportHandleType + '\'' +
                    '}';
        }
    }
}
