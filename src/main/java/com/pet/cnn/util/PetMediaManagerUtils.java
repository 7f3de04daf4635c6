/*
 * Two bitmap helpers that chain: getCacheBitmapFromView renders a view into a new bitmap, and
 * saveBitmapToSdCard writes a bitmap into shared storage through the MediaStore.
 */
package com.pet.cnn.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

public class PetMediaManagerUtils {

    /**
     * Saves the bitmap into the gallery (Pictures) as name.jpg.
     */
    public static void saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // insert creates the gallery entry and returns its Uri; a null Uri ends the save without
        // any signal.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Full quality. Write errors are only printed, so callers learn nothing either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view as it is drawn, at its laid-out size.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // At least 1x1, because createBitmap rejects a zero size; a view that has not been laid
        // out yields a blank 1x1 bitmap.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        // 4 bytes per pixel, so a 1080x1920 view takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
