package com.pritania.word.handler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Instance access to the app's preferences, for values a screen keeps across its own recreation
 * (e.g. the uri of a photo being taken). It reads and writes the same file as
 * utils.SharePreferceUtils, so both see one store. Callers write new BaseShrPref<>(...), hence
 * the type parameter; no member uses it.
 */
public class BaseShrPref<T> {
    private static final String FILENAME = "pritania_user";
    private final SharedPreferences preferences;

    public BaseShrPref(Context context) {
        preferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    /** The stored text, "" when key holds none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /** Written at once, so a screen recreated right after still finds it. */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
