/*
 * Walks the internal and external cache directories recursively, summing file lengths for display
 * or deleting everything under them. A missing external directory counts as zero and is skipped.
 */
package com.pet.cnn.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache folders (internal and external): their size and clearing them.
 */
public class DataCleanUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void cleanCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Null or missing entries add 0, and a folder that cannot be listed (listFiles gives null)
     * adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children go first, so each folder is already empty when its own delete runs. The two
            // cache roots themselves are kept, and failed deletes are ignored.
            child.delete();
        }
    }

    /**
     * Bytes as megabytes with two decimals ("0.00MB", "3.21MB"), or gigabytes from 1024MB.
     */
    private static String formatSize(long bytes) {
        // 1048576 bytes per MB: 3,365,929 bytes gives 3.21MB, while 1,073,741,824 bytes is exactly
        // 1024MB and so prints as 1.00GB.
        double mb = bytes / 1048576.0;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
