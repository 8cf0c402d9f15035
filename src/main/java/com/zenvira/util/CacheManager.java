/*
 * Measures and empties cache folders by walking them recursively: getCacheSize adds the byte sizes
 * of both cache directories and formats the sum, and clearCache deletes everything inside them and
 * inside each extra path but leaves the folders themselves.
 */
package com.zenvira.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's caches: the internal and external cache directories, plus any
 * extra paths a caller names.
 */
public class CacheManager {

    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context, String[] filepaths) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        // filepaths must not be null; pass an empty array for none.
        for (String path : filepaths) {
            deleteContents(new File(path));
        }
    }

    private static long folderSize(File file) {
        // A null or missing directory counts as 0, which covers an unavailable external cache.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, whose contents then count as 0.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Depth-first, so a directory is already empty when its delete() runs.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** In the form the settings screen shows after a clear, "0.0KB": KB, MB or GB. */
    private static String formatSize(long size) {
        // For example, 1536 bytes are 1.5 KB, giving "1.5KB"; 3145728 bytes are 3072 KB, which
        // reaches the MB step as 3, giving "3.0MB".
        DecimalFormat df = new DecimalFormat("0.0#");
        double kb = size / 1024d;
        if (kb < 1024) {
            return df.format(kb) + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return df.format(mb) + "MB";
        }
        return df.format(mb / 1024d) + "GB";
    }
}
