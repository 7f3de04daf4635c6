package com.dalsavel.metaverseimg.http.logging;

/**
 * The logger level.
 */
public enum Level {

    /**
     * No log.
     */
    NONE,

    /**
     * Log request and response lines.
     */
    BASIC,

    /**
     * Log request and response lines and their respective headers.
     */
    HEADERS,

    /**
     * Log request and response lines and their respective headers and bodies (if present).
     */
    BODY

}
