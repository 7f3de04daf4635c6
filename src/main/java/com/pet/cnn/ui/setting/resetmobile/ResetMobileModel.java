/*
 * Holds a server response envelope: success flag, message, numeric code, an untyped result and a
 * timestamp, with toString giving all five fields for logging.
 */
package com.pet.cnn.ui.setting.resetmobile;

public class ResetMobileModel {

    public boolean success;
    public String message;
    public int code;
    public Object result;
    public long timestamp;

    @Override
    public String toString() {
        return "ResetMobileModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
