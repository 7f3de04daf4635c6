// Stand-in for uCrop (com.yalantis.ucrop), written from the app's callers: the result of
// GestureCropImageView.cropAndSaveImage, called on the main thread.
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapCropCallback {
    /** offsetX / offsetY: the crop's top left in the shown image's pixels; imageWidth/Height: its size. */
    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
