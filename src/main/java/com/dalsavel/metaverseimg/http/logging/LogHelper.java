/*
 * Sends a message to the java.util.logging logger named by the tag, choosing the level from a
 * numeric priority.
 */
package com.dalsavel.metaverseimg.http.logging;

/**
 * The logger help class.
 */
class LogHelper {

    /**
     * Throwing here blocks instances, even through a subclass constructor calling super, so only
     * the static method is used.
     */
    protected LogHelper() {
        throw new UnsupportedOperationException();
    }

    static void log(int priority, String tag, String msg) {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);
        // Only priority 4 maps to INFO; every other value, including unknown ones, logs at
        // WARNING.
        switch (priority) {
            case 4:
                logger.log(java.util.logging.Level.INFO, msg);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, msg);
        }
    }

}
