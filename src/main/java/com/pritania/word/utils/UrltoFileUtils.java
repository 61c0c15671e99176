package com.pritania.word.utils;

import com.pritania.word.application.BaseApplication;
import com.pritania.word.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Local copies of the server's tab bar icons, kept by name in the app's files directory so the
 * tabs can show them without the network.
 */
public class UrltoFileUtils {

    /**
     * Downloads url in the background and stores it as the icon name, replacing the old copy only
     * once the new one is complete.
     */
    public static void addTask(String url, final String name) {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("UrltoFileUtils", "icon " + name + " not loaded: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        LogUtils.e("UrltoFileUtils", "icon " + name + " not loaded: HTTP " + response.code());
                        return;
                    }
                    File target = iconFile(name);
                    File part = new File(target.getPath() + ".part");
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                    if (!part.renameTo(target)) {
                        part.delete();
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Path of the stored icon name, null while there is none. */
    public static String getIconFile(String name) {
        File file = iconFile(name);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    private static File iconFile(String name) {
        File dir = new File(BaseApplication.getContext().getFilesDir(), "icon");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
