/*
 * Holds a reply with no payload, only a success flag, message, numeric code and timestamp, all
 * printed by toString.
 */
package com.dalsavel.metaverseimg.model;

public class LoginSmsModel {

    public boolean success;
    public String message;
    public int code;
    public long timestamp;

    @Override
    public String toString() {
        return "LoginSmsModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", timestamp=" + timestamp +
                '}';
    }
}
