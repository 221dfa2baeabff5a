/*
 * Walks the internal and external cache folders recursively. It either sums their file lengths
 * into a readable size or deletes everything inside them, leaving the two cache folders themselves
 * in place.
 */
package com.norsarix.library.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /**
     * The size of the caches as text, e.g. "0K", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and folderSize
        // counts null as 0.
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so such a folder adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied first because File.delete fails on a non-empty folder; the
                // result of a failed delete is ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes is reported as "0K" rather than as a byte count.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Rounded half up to two decimals: 1536 bytes is 1.5 KB, shown as "1.50KB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Any size from 1024 MB up is shown in GB.
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
