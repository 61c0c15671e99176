package com.pritania.word;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test support: the device's picture gallery (MediaStore) that the photo picker queries, holding the pictures put in it. */
public class Gallery extends ContentProvider {
    private static final List<File> PICTURES = new ArrayList<>();

    /** Makes these pictures, newest first, the gallery's whole content, and registers the gallery. */
    public static void put(File... newestFirst) {
        PICTURES.clear();
        Collections.addAll(PICTURES, newestFirst);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    public static int size() {
        return PICTURES.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Every picture, newest first, in the asked columns (any other column is the row's id). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        for (int i = 0; i < PICTURES.size(); i++) {
            File f = PICTURES.get(i);
            Object[] row = new Object[projection.length];
            for (int k = 0; k < projection.length; k++) {
                switch (projection[k]) {
                    case MediaStore.Images.Media.DATA: row[k] = f.getAbsolutePath(); break;
                    case MediaStore.Images.Media.DISPLAY_NAME: row[k] = f.getName(); break;
                    case MediaStore.Images.Media.DATE_ADDED: row[k] = 1700000000L + PICTURES.size() - i; break;
                    case MediaStore.Images.Media.SIZE: row[k] = f.length(); break;
                    default: row[k] = i + 1;
                }
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
