/*
 * Holds one parsed server reply with a result of type T; toString prints every field, so a whole
 * reply fits on one log line.
 */
package com.dalsavel.metaverseimg.base;

/**
 * The server's reply: a code (200 is success), a message and a typed result.
 */
public class BaseData<T> {
    public int code;
    public boolean success;
    public String message;
    public T result;
    public long timestamp;

    @Override
    public String toString() {
        return "BaseData{" +
                "code=" + code +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", timestamp=" + timestamp +
                '}';
    }
}
