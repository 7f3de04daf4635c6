/*
 * Delivers a ready BitmapDescriptor rather than a raw Bitmap.
 */
package com.dalsavel.metaverseimg.cluster;

import com.amap.api.maps.model.BitmapDescriptor;

public interface OnClusterBitmapCallback {
    void onBitmapDescriptor(BitmapDescriptor bitmapDescriptor);
}
