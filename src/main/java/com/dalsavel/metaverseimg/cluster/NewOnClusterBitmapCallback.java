/*
 * Delivers a loaded thumbnail Bitmap to NewClusterOverlay for level 3 markers.
 */
package com.dalsavel.metaverseimg.cluster;

import android.graphics.Bitmap;

public interface NewOnClusterBitmapCallback {
    void onBitmapDescriptor(Bitmap bitmapDescriptor);
}
