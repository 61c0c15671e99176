/*
 * Stores app and user values in one private SharedPreferences file named pritania_user, opened
 * lazily and cached in a static field. Typed save/get pairs cover primitives. Objects are stored
 * either as JSON through GsonUtils or as Java-serialized bytes in Base64, and each form must be
 * read back by its matching getter. Missing keys read as the getter's default, and null objects
 * are saved as an empty string that the object getters turn back into null. Named accessors wrap
 * fixed keys such as "token", "gender", "birthday", "provice", "city" and "area".
 */
package com.pritania.word.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.pritania.word.application.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Description : SharedPreferences 工具类
 */
public class SharePreferceUtils {

    /**
     * Every read and write uses this one file name; the userinfo arguments below do not change it.
     */
    private static String FILENAME = "pritania_user";
    private static SharedPreferences preferences = null;

    /**
     * The first call opens the file through BaseApplication.getInstance(), so the application
     * instance must exist before first use; later calls reuse the cached handle.
     */
    private static SharedPreferences getInstance() {
        if (preferences == null) {
            preferences = BaseApplication.getInstance().getSharedPreferences(FILENAME,
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void saveString(String key, String vaule) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString(key, vaule);
        // apply queues a background write, and commit then writes synchronously, so this save
        // returns only after commit has finished writing.
        editor.apply();
        editor.commit();
    }

    public static String getString(String key) {
        return SharePreferceUtils.getInstance().getString(key, "");
    }

    public static void saveBoolean(String key, boolean vaule) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putBoolean(key, vaule);
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }

    public static boolean getBoolean(String key) {
        return SharePreferceUtils.getInstance().getBoolean(key, false);
    }

    public static void saveInt(String key, int vaule) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putInt(key, vaule);
        editor.apply();
    }

    public static int getInt(String key) {
        return SharePreferceUtils.getInstance().getInt(key, 0);
    }

    public static void saveFloat(String key, float vaule) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putFloat(key, vaule);
        editor.apply();
    }

    public static float getFloat(String key) {
        return SharePreferceUtils.getInstance().getFloat(key, 0);
    }

    public static void saveLong(String key, long vaule) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putLong(key, vaule);
        editor.apply();
    }

    public static long getLong(String key) {
        return SharePreferceUtils.getInstance().getLong(key, 0);
    }

    // 对象转为string
    public static <T> void saveObjToShare(String key, T t) {
        // A null object is stored as an empty string, which getObjFromShare and getListFromShare
        // read back as null.
        if (t == null) {
            SharePreferceUtils.saveString(key, "");
            return;
        }
        String jsonStr = GsonUtils.objectToString(t);
        SharePreferceUtils.saveString(key, jsonStr);
    }

    // string转为对象
    public static <T> T getObjFromShare(String key, Class<T> tClass) {
        String jsonStr = SharePreferceUtils.getString(key);
        // Both an absent key and an empty stored value give null, not an empty object or list.
        if (!TextUtils.isEmpty(jsonStr)) {
            return GsonUtils.getSingleBean(jsonStr, tClass);
        } else {
            return null;
        }
    }

    // String转为列表
    public static <T> List<T> getListFromShare(String key, Class<T> tClass) {
        String jsonStr = SharePreferceUtils.getString(key);
        if (!TextUtils.isEmpty(jsonStr)) {
            return GsonUtils.getBeanList(jsonStr, tClass);
        } else {
            return null;
        }
    }

    //放入对象，用base64编码，持久化存储
    public static <T> boolean saveObjToShareBase64(String key, T t) {
        // Delegates with FILENAME as the userinfo argument.
        return saveObjToShareBase64(FILENAME, key, t);
    }

    //放入对象，用base64编码，持久化存储
    public static <T> boolean saveObjToShareBase64(String userinfo, String key, T t) {
        // userinfo does not select the file. The key is always written to the pritania_user
        // preferences.
        try {
            SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
            if (t == null) {
                // Null is stored as an empty string, which getObjFromShareBase64 treats as absent.
                editor.putString(key, "");
                editor.apply();
                return true;
            }
            ByteArrayOutputStream toByte = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(toByte);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws a NotSerializableException, which is an IOException, and the method returns
            // false.
            oos.writeObject(t);
            String payCityMapBase64 = new String(android.util.Base64.encode(toByte.toByteArray(), Base64.DEFAULT));
            editor.putString(key, payCityMapBase64);
            // Unlike the null branch, this write uses commit, so it completes before the method
            // returns.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static <T> T getObjFromShareBase64(String key) {
        return getObjFromShareBase64(FILENAME, key);
    }

    //获取对象，用base64编码
    public static <T> T getObjFromShareBase64(String userinfo, String key) {
        T t = null;
        try {
            String payCityMapBase64 = SharePreferceUtils.getInstance().getString(key, "");
            // An empty string covers both a missing key and a value cleared by a null save.
            if (payCityMapBase64.length() == 0) {
                return t;
            }
            byte[] base64Bytes = android.util.Base64.decode(payCityMapBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast is unchecked because of type erasure, so a stored object of another type
            // fails at the caller's assignment rather than here.
            t = (T) ois.readObject();
        } catch (Exception e) {
            // Any decoding, class-lookup or deserialization error is printed, and the method
            // returns null.
            e.printStackTrace();
        }
        return t;
    }



    public static String getUserToken(Context context) {
        return getInstance().getString("token", "");
    }
    public static String getUser_level(Context context) {
        // Unlike the other string getters, this one defaults to "0" rather than an empty string.
        return getInstance().getString("user_level", "0");
    }

    // 性别
    public static String getGenders(Context context) {
        return SharePreferceUtils.getInstance().getString("gender", "");
    }

    public static void setGenders(Context context, String gender) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString("gender", gender);
        editor.apply();
    }

    // 出生日期
    public static String getBirthday(Context context) {
        return SharePreferceUtils.getInstance().getString("birthday", "");
    }

    public static void setBirthday(Context context, String birthday) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString("birthday", birthday);
        editor.apply();
    }

    // 省
    public static String getProvice(Context context) {
        return SharePreferceUtils.getInstance().getString("provice", "");
    }

    public static void setProvice(Context context, String provice) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString("provice", provice);
        editor.apply();
    }

    // 市
    public static String getCity(Context context) {
        return SharePreferceUtils.getInstance().getString("city", "");
    }

    public static void setCity(Context context, String city) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString("city", city);
        editor.apply();
    }

    // 县
    public static String getArea(Context context) {
        return SharePreferceUtils.getInstance().getString("area", "");
    }

    public static void setArea(Context context, String area) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString("area", area);
        editor.apply();
    }

    // 友盟消息推送
    public static String getUmengPushValue(String type) {
        // The type string itself is the preference key, so it shares one namespace with every
        // other key in the file.
        return SharePreferceUtils.getInstance().getString(type, "");
    }

    public static void setUmengPushValue(String key, String value) {
        SharedPreferences.Editor editor = SharePreferceUtils.getInstance().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getAppIconCache() {
        // Reads the "Appicon" key and returns an empty string when it is unset.
        return getInstance().getString("Appicon", "");
    }
}
