package com.pritania.word.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pritania.word.application.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Taking, picking, cropping and saving photos. Photos are kept in the image directory on external
 * storage (Constants.SDCard.getImageDir()), which the app empties at start and on "clear cache".
 * Results come back to onActivityResult with the request codes the screens handle: REQUEST_CAMERA,
 * REQUEST_GALLERY, and REQUEST_CLIP for a crop returning the bitmap in the "data" extra.
 */
public class PhotoUtil {
    public static final int REQUEST_CAMERA = 3;
    public static final int REQUEST_GALLERY = 4;
    public static final int REQUEST_CLIP = 5;
    private static final String AUTHORITY = "com.pritania.word.fileprovider";
    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    public static String getPhotoDirpath() {
        return Constants.SDCard.getImageDir();
    }

    /** A new, unused file path in the photo directory. */
    public static String getPhotopath() {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return getPhotoDirpath() + "IMG_" + stamp + ".jpg";
    }

    /** Opens the camera, which writes the picture to photoPath. */
    public static void selectUploadPhoto(Activity activity, String photoPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(activity, new File(photoPath), intent));
        start(activity, intent, REQUEST_CAMERA);
    }

    /** Opens the gallery to pick one picture. */
    public static void selectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    /** Square crop of a picked picture; the result arrives as a bitmap (extra "data"). */
    public static void clipPhoto(Activity activity, Uri uri) {
        Intent crop = new Intent(CROP_ACTION);
        setCrop(crop, uri, 300);
        crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        crop.putExtra("return-data", true);
        start(activity, crop, REQUEST_CLIP);
    }

    /** Square crop of srcFile written to outFile; the result arrives under requestCode. */
    public static void startPhotoZoom(Activity activity, File srcFile, File outFile, int requestCode) {
        Intent crop = new Intent(CROP_ACTION);
        setCrop(crop, shareUri(activity, srcFile, crop), 600);
        Uri outUri = shareUri(activity, outFile, crop);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        crop.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        crop.putExtra("return-data", false);
        start(activity, crop, requestCode);
    }

    /** Decodes the picture at uri (file or content), null if it cannot be read. */
    public static Bitmap decodeUriAsBitmap(Uri uri) {
        try {
            InputStream in = BaseApplication.getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            LogUtils.e("PhotoUtil", "decode " + uri + ": " + e);
            return null;
        }
    }

    /** Saves bitmap as JPEG at quality (0-100) to a new photo path; that path, or null on failure. */
    public static String saveBitmapByQuality(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        String path = getPhotopath();
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return path;
        } catch (IOException e) {
            LogUtils.e("PhotoUtil", "save " + path + ": " + e);
            return null;
        }
    }

    private static void setCrop(Intent intent, Uri uri, int size) {
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
    }

    /**
     * A uri another app may read and write file through: a FileProvider uri from Android 7.0 on
     * (file uris are refused there), with the grants added to intent; a file uri before.
     */
    private static Uri shareUri(Activity activity, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage(activity, "没有可用的相机或相册应用");
        }
    }
}
