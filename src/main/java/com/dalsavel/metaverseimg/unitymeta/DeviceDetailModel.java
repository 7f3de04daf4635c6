/*
 * Holds a service response about one device: a success flag, message, status code and timestamp
 * around a ResultBean that carries companyType, deviceId and typeKey as strings. All fields are
 * public and are set by whatever builds the object; the toString methods only format them.
 */
package com.dalsavel.metaverseimg.unitymeta;

public class DeviceDetailModel {

    public boolean success;
    public String message;
    public int code;
    public ResultBean result;
    public long timestamp;

    @Override
    public String toString() {
        return "LoginModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

    public static class ResultBean {

        public String companyType;
        public String deviceId;
        public String typeKey;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "companyType='" + companyType + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", typeKey='" + typeKey + '\'' +
                    '}';
        }
    }
}
