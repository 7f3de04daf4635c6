/*
 * Holds a reply envelope whose result is typed Object, so any payload fits and callers must check
 * its runtime type before use; toString prints result through its own toString.
 */
package com.dalsavel.metaverseimg.model;

public class UserInfoPhotoModel {

    public boolean success;
    public String message;
    public int code;
    public Object result;
    public long timestamp;

    @Override
    public String toString() {
        return "UserInfoPhotoModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
