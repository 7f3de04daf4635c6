/*
 * Callback for upload: receives the message string, or "" on failure.
 */
package com.dalsavel.metaverseimg.http;

public interface UploadInterface {
    void url(String image);
}
