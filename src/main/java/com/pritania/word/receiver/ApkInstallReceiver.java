/*
 * Listens for the download manager's completion broadcast and opens the system installer for an
 * APK at a fixed path in external storage. onReceive passes the download id to installApk.
 * installApk proceeds only when the download manager returns a file Uri for that id and the file
 * at the fixed path is a package archive whose package name matches this app. The installer is
 * launched through a FileProvider content Uri on API 24 and later, and through a plain file Uri
 * before that.
 */
package com.pritania.word.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 点击安装广播接受器
 */

public class ApkInstallReceiver extends BroadcastReceiver {

    /**
     * 下载完成时安装下载的 apk
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager
                .ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the fallback when the extra is missing, and no download has that id.
            long downloadApkId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context,downloadApkId);
        }

    }

    /**
     * 安装apk
     *
     * @param context
     * @param downloadApkId
     */
    private static void installApk(Context context, long downloadApkId) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        DownloadManager dManager = (DownloadManager)
                context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadApkId);
        if (downloadFileUri != null) {
            // The download Uri only decides whether to continue; the file actually installed is
            // the one at this fixed name.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "示例应用.apk");
            if (!isOwnPackageArchive(context, file)) {
                return;
            }
            // NEW_TASK is needed because a receiver's context is not an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(context, "com.pritania.word.fileprovider", file); //在AndroidManifest中的android:authorities值
                // The installer gets temporary read access to the content Uri only through this
                // flag.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } else {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(install);
            }
        }
    }

    private static boolean isOwnPackageArchive(Context context, File file) {
        if (!file.isFile()) {
            return false;
        }
        // getPackageArchiveInfo returns null when the file cannot be parsed as an APK, and that
        // case counts as not this app's package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null && context.getPackageName().equals(info.packageName);
    }
}
