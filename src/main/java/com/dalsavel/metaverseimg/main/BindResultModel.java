/*
 * Holds the server reply for a device bind, with a success flag, message, code, request id and a
 * nested result carrying an id and a msg.
 */
package com.dalsavel.metaverseimg.main;

/**
 * 绑定设备
 */
public class BindResultModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public String requestId;

    @Override
    public String toString() {
        // Used for logging; the nested result is printed under the label "data".
        return "VersionModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", data=" + result +
                ", requestId=" + requestId +
                '}';
    }

    public static class ResultBean {
        public int id;
        public String msg;

        @Override
        public String toString() {
            // Relies on string concatenation, so a null msg prints as "null".
            return "ResultBean{" +
                    ", id='" + id + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
