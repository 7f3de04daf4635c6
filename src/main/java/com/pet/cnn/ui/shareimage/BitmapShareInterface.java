/*
 * Hands back the rendered card together with the tap event that asked for it.
 */
package com.pet.cnn.ui.shareimage;

import android.graphics.Bitmap;

/**
 * Receives the share card drawn as a bitmap, with the tap that asked for it.
 */
public interface BitmapShareInterface {

    void returnBitmap(Bitmap bitmap, ShareImageEvent shareImageEvent);
}
