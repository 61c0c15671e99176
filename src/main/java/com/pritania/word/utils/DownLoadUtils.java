package com.pritania.word.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads an app update through the system DownloadManager. The file lands at the root of
 * external storage as "<title>.apk" (the leftover MainActivity deletes at start);
 * receiver.ApkInstallReceiver hears the completion.
 */
public class DownLoadUtils {

    public static long download(Activity activity, String url, String title, String description) {
        File apk = new File(Environment.getExternalStorageDirectory(), title + ".apk");
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(apk));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
