// Stand-in for EasyPhotos (com.huantansheng.easyphotos), written from the app's callers: the scene share
// picture, a copy of the screenshot with the logo watermark at its bottom left and the scan code at its
// bottom right.
package com.huantansheng.easyphotos.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils {

    /** Returns a new bitmap; src is left as it is. A null watermark is left out; a null src gives null. */
    public static Bitmap generateSceneShareBitmap(Bitmap logo, Bitmap scan, Bitmap src) {
        if (src == null) {
            return null;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float margin = result.getWidth() * 0.04f;
        if (logo != null) {
            canvas.drawBitmap(logo, margin, result.getHeight() - margin - logo.getHeight(), null);
        }
        if (scan != null) {
            canvas.drawBitmap(scan, result.getWidth() - margin - scan.getWidth(),
                    result.getHeight() - margin - scan.getHeight(), null);
        }
        return result;
    }
}
