package com.pritania.word.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Error log: each line goes to logcat and is appended to the day's file in the log directory
 * (Constants.SDCard.getLogDir()), which the log feedback of SetActivity collects and uploads.
 */
public class LogUtils {
    private static File logFile;

    public static synchronized void e(String tag, String msg) {
        String text = String.valueOf(msg);
        Log.e(tag, text);
        try {
            if (logFile == null || !logFile.equals(newLogFile())) {
                logFile = newLogFile();
            }
            FileWriter writer = new FileWriter(logFile, true);
            try {
                writer.write(new SimpleDateFormat(Constants.General.DATEFORMAT, Locale.US).format(new Date())
                        + " " + tag + ": " + text + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // No writable storage: the line stays in logcat only.
            logFile = null;
        }
    }

    /**
     * Starts a fresh log file after the uploaded ones were deleted.
     */
    public static synchronized void initLogAfter() {
        logFile = newLogFile();
    }

    private static File newLogFile() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(Constants.SDCard.getLogDir(), "log_" + day + ".txt");
    }
}
