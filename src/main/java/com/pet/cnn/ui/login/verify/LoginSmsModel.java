/*
 * Holds the reply to an SMS code request. Its toString leaves out result, so logs show only status
 * fields.
 */
package com.pet.cnn.ui.login.verify;

public class LoginSmsModel {

    public String message;
    public int code;
    public Object result;
    public long timestamp;

    @Override
    public String toString() {
        return "LoginSmsModel{" +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", timestamp=" + timestamp +
                '}';
    }
}
