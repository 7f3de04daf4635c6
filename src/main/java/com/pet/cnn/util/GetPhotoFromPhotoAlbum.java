/*
 * Resolves picked image Uris to file paths by scheme, querying the media store for content Uris,
 * and screens paths by extension.
 */
package com.pet.cnn.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked or cropped picture into a file path.
 */
public class GetPhotoFromPhotoAlbum {

    /**
     * A file:// Uri gives its path; a content:// Uri the media store's DATA column. Anything else,
     * or a row without that column, gives null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme, such as Uri.parse("/sdcard/a.jpg"), is taken as a bare path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor and skips a null one. Any error, such as a
            // refused query, is printed and ends in null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * webp pictures are not supported (nor a missing path).
     */
    public static boolean isSupportPicFormat(String path) {
        // The check ignores case: "a.WEBP" is rejected and "a.jpg" passes.
        return path != null && !path.toLowerCase().endsWith(".webp");
    }
}
