/*
 * Reply to a feedback submission. The screen reads only code (200 is success) and message; result
 * is left untyped.
 */
package com.pet.cnn.ui.setting.opinionback;

public class OpinionBackModel {

    public boolean success;
    public String message;
    public int code;
    public Object result;
    public long timestamp;


    @Override
    public String toString() {
        return "OpinionBackModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }

}
