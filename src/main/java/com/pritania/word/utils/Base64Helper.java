package com.pritania.word.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * UTF-8 text to and from Base64, the form in which posts and comments travel to the server.
 */
public class Base64Helper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String getBase64(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Decodes text; text that is not Base64 is returned unchanged, null gives "".
     */
    public static String getFromBase64(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
