// Stand-in for AndroidVideoCache (com.danikula.videocache), written from the app's callers: deleting a
// local file, or a folder with everything in it.
package com.danikula.videocache;

import java.io.File;

public class StorageUtils {

    /** Returns true when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return true;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
