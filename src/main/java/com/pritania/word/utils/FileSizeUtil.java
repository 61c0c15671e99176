package com.pritania.word.utils;

import java.io.File;

/**
 * Deleting files: single files, the contents of a directory, and old log files.
 */
public class FileSizeUtil {
    private static final long ONE_WEEK_MILLIS = 7L * 24 * 3600 * 1000;

    /** Deletes the file at path; true if it is gone afterwards. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Deletes everything inside dir, sub-directories included; dir itself stays. */
    public static void deleteFiles(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFiles(child);
            }
            child.delete();
        }
    }

    /**
     * Deletes the log files older than a week, the ones the log feedback no longer sends.
     */
    public static void deletePostLog() {
        File[] logs = new File(Constants.SDCard.getLogDir()).listFiles();
        if (logs == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File log : logs) {
            if (log.isFile() && now - log.lastModified() >= ONE_WEEK_MILLIS) {
                log.delete();
            }
        }
    }
}
