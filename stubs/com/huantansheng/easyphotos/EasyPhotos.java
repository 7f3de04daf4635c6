// Stand-in for EasyPhotos (com.huantansheng.easyphotos), written from the app's callers: taking a photo
// with the system camera into a file of the app, shared with the camera through the app's FileProvider.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class EasyPhotos {

    public static CameraBuilder createCamera(Activity activity) {
        return new CameraBuilder(activity);
    }

    public static class CameraBuilder {
        private final Activity mActivity;
        private String mAuthority;

        CameraBuilder(Activity activity) {
            mActivity = activity;
        }

        public CameraBuilder setFileProviderAuthority(String authority) {
            mAuthority = authority;
            return this;
        }

        /** Starts the camera for a result; the photo is written to cache/camera/IMG_<millis>.jpg. */
        public void start(int requestCode) {
            // This stub starts the system camera itself, so the result Intent carries no photo
            // list. EasyPhotos starts its own activity, which returns the photos in its result.
            File dir = new File(mActivity.getCacheDir(), "camera");
            dir.mkdirs();
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(mActivity, mAuthority, photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
