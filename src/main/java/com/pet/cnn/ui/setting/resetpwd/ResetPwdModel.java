/*
 * Same envelope as the other setting responses, with an untyped result. The fields are public and
 * written directly, and toString prints all five of them.
 */
package com.pet.cnn.ui.setting.resetpwd;

/**
 * Response to setting a first password. Code 200 means set; otherwise message says why.
 */
public class ResetPwdModel {

    public boolean success;
    public String message;
    public int code;
    public Object result;
    public long timestamp;

    @Override
    public String toString() {
        return "ResetPwdModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
