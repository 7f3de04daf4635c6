/*
 * Builds and fires the two intents a page's file chooser needs: camera capture into a given Uri,
 * or a gallery pick. The calling activity handles the result.
 */
package com.pet.cnn.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the camera or the album for a page's file chooser; the result comes back to
 * onActivityResult with the given request code.
 */
public class TakePhotoUtils {

    public static void takePicture(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full photo to output, so the result intent may
        // carry no data and the caller reads that Uri instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picks from the shared images table; the chosen item's Uri comes back as the result data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
