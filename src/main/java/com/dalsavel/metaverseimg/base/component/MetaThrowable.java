/*
 * An Exception that carries a numeric code beside its message and cause; ApiException fills the
 * code with an HTTP status or one of its own constants.
 */
package com.dalsavel.metaverseimg.base.component;

/**
 * A request failure as the app reports it: a code and a message to show.
 */
public class MetaThrowable extends Exception {

    public final int code;

    public MetaThrowable(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
