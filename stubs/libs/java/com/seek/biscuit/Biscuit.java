// Stand-in for Biscuit (com.seek.biscuit; not served by any registry here): compresses an image file
// into the target directory — scaled down so its longer side is at most 1280 px, re-encoded (JPEG at
// quality 66, PNG kept PNG) — and gives the paths of the new files. An unreadable image throws.
package com.seek.biscuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Biscuit {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 66;

    private final List<String> paths;
    private final String targetDir;

    private Biscuit(List<String> paths, String targetDir) {
        this.paths = paths;
        this.targetDir = targetDir;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Compresses every path on the calling thread; returns the compressed files' paths, in order. */
    public ArrayList<String> syncCompress() {
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            result.add(compress(path));
        }
        return result;
    }

    private String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0 || !new File(path).isFile()) {
            throw new IllegalArgumentException("not a readable image: " + path);
        }
        boolean png = "image/png".equals(options.outMimeType);
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a readable image: " + path);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(targetDir);
        dir.mkdirs();
        String name = new File(path).getName().replaceFirst("\\.[^.]*$", "");
        File out = new File(dir, name + "_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + out, e);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder path(String path) {
            paths.add(path);
            return this;
        }

        public Builder targetDir(String dir) {
            targetDir = dir;
            return this;
        }

        /** Without a target directory, the files go to the app's cache directory. */
        public Biscuit build() {
            return new Biscuit(paths, targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        }
    }
}
