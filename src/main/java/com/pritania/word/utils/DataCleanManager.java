/*
 * Reports and clears the app's internal and external cache directories. getTotalCacheSize adds up
 * bytes recursively through folderSize and turns the total into a readable string with formatSize.
 * clearAllCache hands both directories to FileSizeUtil.deleteFiles.
 */
package com.pritania.word.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's cache: its size for display and clearing it (internal and external cache
 * directories).
 */
public class DataCleanManager {

    /** Total size of the cache directories, e.g. "0.0KB", "512.0KB", "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // counts null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        FileSizeUtil.deleteFiles(context.getCacheDir());
        FileSizeUtil.deleteFiles(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // For example, 1,310,720 bytes is 1280 KB, not under 1024, so the result is 1.25 MB, shown
        // as "1.25MB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            // HALF_UP to one decimal: 0 bytes gives "0.0KB" and 524,288 bytes gives "512.0KB".
            return new BigDecimal(kb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024.0).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
