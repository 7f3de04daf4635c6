/*
 * A single callback that gives the host the pending page content and its request code.
 */
package com.pet.cnn.ui.webview;

/**
 * A page host that asks for the storage permission before an H5 share. The content is the page's
 * JSON, kept so that the share can run again once the permission is granted.
 */
public interface SharePermissionIm {
    void setH5Result(String content, int requestCode);
}
