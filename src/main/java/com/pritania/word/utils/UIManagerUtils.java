/*
 * Converts between dp and pixels using the context's display density, and reads the default
 * display's size in pixels; the width and height getters each fill a fresh DisplayMetrics through
 * displayMetrics.
 */
package com.pritania.word.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Window size and dp/px conversions.
 */
public class UIManagerUtils {

    /** Same conversion as UIUtils.dp2px. */
    public static int dip2px(Context context, int dp) {
        return UIUtils.dp2px(context, dp);
    }

    public static int px2dip(Context context, int px) {
        // Rounds to the nearest dp: 45 px at density 3.0 gives 15, and 10 px at density 1.5 gives
        // 6.67, which rounds to 7.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** Width of the default display in pixels. */
    public static int getWindowWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    private static DisplayMetrics displayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
