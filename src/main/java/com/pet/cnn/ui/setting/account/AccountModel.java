/*
 * Holder for a server JSON reply with the common envelope fields: a success flag, message, numeric
 * code, untyped result and timestamp. The fields are public and set directly, and toString prints
 * every field.
 */
package com.pet.cnn.ui.setting.account;

/**
 * Response to the WeChat bind and unbind requests. The activity reads code, and message when code
 * is not 200.
 */
public class AccountModel {

    public boolean success;
    public String message;
    public int code;
    public Object result;
    public long timestamp;

    @Override
    public String toString() {
        return "AccountModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
