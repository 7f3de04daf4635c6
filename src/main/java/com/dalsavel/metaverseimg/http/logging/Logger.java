/*
 * Defines a pluggable log sink taking a level, tag and message; DEFAULT forwards each message to
 * OkHttp's Platform logger and ignores the tag.
 */
package com.dalsavel.metaverseimg.http.logging;

import okhttp3.internal.platform.Platform;

/**
 * The logger interface.
 */
public interface Logger {

    Logger DEFAULT = new Logger() {
        @Override
        public void log(int level, String tag, String msg) {
            // The level is passed straight through as the Platform log level, with no throwable
            // attached.
            Platform.get().log(msg, level, null);
        }
    };

    void log(int level, String tag, String msg);

}
