/*
 * Holds the reply's code and message, with result left untyped so the envelope can be read before
 * its result is converted.
 */
package com.dalsavel.metaverseimg.base.component;

/**
 * The reply's envelope as MyGsonResponseBodyConverter first reads it: result may be any JSON value.
 */
public class BaseResponse {
    public int code;
    public String message;
    public Object result;

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message='" + message + "', result=" + result + '}';
    }
}
