/*
 * Same envelope as the other setting responses, with an untyped result. The fields are public and
 * written directly, and toString prints all five of them for inspection.
 */
package com.pet.cnn.ui.setting.resetverify;

/**
 * Response to the check of an SMS code sent to the current phone. Code 200 means the code was
 * right.
 */
public class CheckSmsModel {

    public boolean success;
    public String message;
    public int code;
    public Object result;
    public long timestamp;

    @Override
    public String toString() {
        return "CheckSmsModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
