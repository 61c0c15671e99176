package com.pritania.word.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Looks up where a picture of the media store lives on storage.
 */
public class MediaUtils {

    public static class ImageProperty {
        /** Absolute path of the picture file. */
        public String fullPath;
    }

    /**
     * The file behind uri: a file uri gives its path, a content uri the media store's DATA column.
     * null when the uri names no file (e.g. the capture was never written).
     */
    public static ImageProperty getImagePro(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (path == null) {
            return null;
        }
        ImageProperty property = new ImageProperty();
        property.fullPath = path;
        return property;
    }
}
