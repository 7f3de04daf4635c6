/*
 * Both methods pass the message to the library's log at the same level. A private constructor
 * prevents instances.
 */
package com.dalsavel.doikki.videoplayer.util;

/**
 * Player log, handed on to the video player library's log.
 */
public final class L {

    private L() {
    }

    public static void i(String msg) {
        xyz.doikki.videoplayer.util.L.i(msg);
    }

    public static void e(String msg) {
        xyz.doikki.videoplayer.util.L.e(msg);
    }
}
