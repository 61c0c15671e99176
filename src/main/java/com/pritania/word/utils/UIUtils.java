package com.pritania.word.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.pritania.word.application.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * Size conversions, app resources, link parameters and the phone number rule.
 */
public class UIUtils {

    /**
     * Mainland China mobile numbers: 11 digits, "1" followed by a network digit 3 to 9
     * (13x..19x), e.g. 13812345678. Landlines, numbers with a country code and 12x/10x/11x
     * numbers are refused.
     */
    private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE_NO.matcher(mobile).matches();
    }

    public static Resources getResources() {
        return BaseApplication.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /** dp to whole pixels with the app's display density. */
    public static int dp2px(int dp) {
        return dp2px(BaseApplication.getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Value of the query parameter name in url, decoded; "" when the link does not carry it. For
     * "http://h/p?pritaniaType=goods&id=7", name "pritaniaType" gives "goods".
     */
    public static String getValueByName(String url, String name) {
        if (url == null || name == null) {
            return "";
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return "";
    }
}
