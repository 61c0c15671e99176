/*
 * Converts between objects and JSON text with fastjson, and reads a single field with org.json.
 * Every method catches its own failures and returns a fallback instead of throwing, so callers
 * must check the result.
 */
package com.pritania.word.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fastjson 工具类
 */
public class JsonUtil {
    private static String TAG = "FastJson";

    public JsonUtil() {
    }

    /**
     * Object to JsonString
     */
    public static String toJson(Object object) {
        // Any serialization failure leaves this empty string in place, and nothing is logged.
        String json = "";
        try {
            json = JSON.toJSONString(object);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * 如果json字段与接收实例无法对应,eg:(未知new字段,数据类型)
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        T t = null;
        try {
            // Malformed text or a type mismatch is logged and leaves t null.
            t = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return t;
    }

    /**
     * 如果json字段与接收实例无法对应,eg:(未知new字段,数据类型)
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = null;
        try {
            list = JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return list;
    }

    /**
     * 获取json中想要的字段值
     */
    public static String getString(String json, String key) {
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing key makes org.json throw JSONException, so the method returns null.
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
        }
        return value;
    }
}
