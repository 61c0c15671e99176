/*
 * Reads fields out of JSON response strings and converts between JSON and Java objects. Each
 * single-field getter parses the whole string with org.json and returns one key as text, throwing
 * JSONException when the key is missing. The Gson-based methods build lists, maps and beans; some
 * return null on failure and others throw. getJsonToLogin reads code and message and, for code 509
 * or 510, resets the stored user level and opens LoginActivity.
 */
package com.pritania.word.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析类
 *
 */
public class GsonUtils {

    private static String TAG = "GsonUtils";

    /**
     * 得到Code值
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getCode(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // getString coerces non-string values to text, so a numeric code 200 comes back as "200";
        // a missing key throws JSONException.
        return jsonObject.getString("code");
    }

    /**
     * 得到返回值的resultcode
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getResultcode(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("resultcode");
    }

    /**
     * 得到返回值的Reason
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getReason(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("reason");
    }

    /**
     * 得到返回值的errCode
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getErrCode(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("errCode");
    }

    /**
     * 得到返回值的obj的内容
     *
     * @param json
     * @return
     */
    public static String getObj(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("obj");
    }

    /**
     * 得到返回值的Message
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getMessage(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("message");
    }

    /**
     * 得到返回值的ErrMsg
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getErrMsg(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("errMsg");
    }


    /**
     * 得到返回值的Msg
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getMsg(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("msg");
    }

    /**
     * 得到返回值的Data
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getData(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("data");
    }

    /**
     * 得到返回值的Result
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String getResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.getString("result");
    }

    /**
     * Generic form of the getters above. It takes the key first and the JSON second, the reverse
     * of getJson's argument order.
     */
    public static String getData(String key, String json)
            throws JSONException {
        JSONObject mJSONObject = new JSONObject(json);
        return mJSONObject.getString(key);
    }

    public static String getJson(String accessToken, String key)
            throws JSONException {
        JSONObject json = new JSONObject(accessToken);
        // A JSON null comes back from getString as the text "null" and is turned into an empty
        // string here; a missing key still throws.
        String access_token = json.getString(key);
        if (access_token.equals("null") || access_token == null) {
            access_token = "";
        }
        return access_token;
    }

    /**
     * 解析字符串列表
     *
     * @param jsonData
     * @return
     * @throws Exception
     */
    public static List<String> getStringList(String jsonData) throws Exception {
        // Malformed input throws to the caller instead of being logged.
        Gson gson = new Gson();
        List<String> datas = gson.fromJson(jsonData,
                new TypeToken<List<String>>() {
                }.getType());
        return datas;
    }

    /**
     * 解析单个对象的bean
     *
     * @param jsonData
     * @param clazz
     * @return
     */
    public static <T> T getSingleBean(String jsonData, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            // Any parse error is logged and swallowed, so a null result can mean bad input as well
            // as a JSON null.
            t = gson.fromJson(jsonData, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return t;
    }

    /**
     * 解析list对象
     *
     * @param jsonData
     * @return
     */
    public static <T> List<T> getBeanList(String jsonData) {
        List<T> ts = null;
        try {
            Gson gson = new Gson();
            ts = gson.fromJson(jsonData, new TypeToken<List<T>>() {
            }.getType());
        } catch (Exception e) {
            // Failures are logged and null is returned.
            LogUtils.e(TAG, e.toString());
        }
        return ts;
    }
    /**
     * 解析list对象
     * @param jsonData
     * @param clazz
     * @param <T>
     * @param <clazz>
     * @return
     */
    public static <T, clazz> List<T> getBeanList(String jsonData, Class<T> clazz) {
        List<T> ts = null;
        try {
            Gson gson = new Gson();
            List<T> list = new ArrayList<T>();
            // The input is first read as a raw JsonArray, and each element is then converted to
            // clazz one by one.
            for (JsonElement element : gson.fromJson(jsonData, JsonArray.class)) {
                list.add(gson.fromJson(element, clazz));
            }
            // ts is assigned only after the loop completes, so one bad element yields null rather
            // than a partial list. An empty array gives an empty list.
            ts = list;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return ts;
    }

    /**
     * 获取map对象的list列表
     *
     * @param jsonData
     * @return
     * @throws Exception
     */
    public static List<Map<String, Object>> getBeanMapList(String jsonData)
            throws Exception {
        Gson gson = new Gson();
        // Gson reads JSON objects here as maps with numbers as Double, so 3 becomes 3.0.
        List<Map<String, Object>> listMaps = gson.fromJson(jsonData,
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        return listMaps;
    }

    /**
     * 对象转字符串
     *
     * @param object
     * @return
     */
    public static String objectToString(Object object) {
        Gson gson = new Gson();
        // Uses Gson's default settings, so null fields are left out of the output.
        return gson.toJson(object);
    }

    /**
     * 未登录的原因的处理
     */
    public static void getJsonToLogin(String accessToken, Context context)
            throws JSONException {
        JSONObject json = new JSONObject(accessToken);
        String code = json.getString("code");
        // Both code and message must be present; a missing key throws before the code is checked.
        String message = json.getString("message");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Only 509 and 510 lead to the login screen; any other code returns with no side effects.
        if (code.equals("509") || code.equals("510")) {
            SharePreferceUtils.saveString("user_level", "0");
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showMessage(context, "" + message);
            }
            Intent intent = new Intent(context, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the login screen start from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The code is passed along, so the login screen learns which of the two codes sent it
            // there.
            intent.putExtra("code", code);
            context.startActivity(intent);
        }
    }
}
