/*
 * Same envelope as the other setting responses, except that result has the login response's result
 * bean type. The new token and member therefore parse with the same classes used at login, and
 * toString prints all five fields.
 */
package com.pet.cnn.ui.setting.resetmobile;

import com.pet.cnn.ui.login.verify.LoginModel;

/**
 * Response to the phone change. On code 200 result carries the new token and the member with the
 * new mobile, in the login response's shape; 60017 is a wrong SMS code.
 */
public class NewResetMobileModel {

    public boolean success;
    public String message;
    public int code;
    public LoginModel.ResultBean result;
    public long timestamp;

    @Override
    public String toString() {
        return "NewResetMobileModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
