/*
 * Builds the extra data attached to API calls. It produces a header map with a token and an
 * optional Base64-encoded description of the device and app, and a map of signature and common
 * parameters for signed requests. The getHeader overloads all funnel into the two-argument
 * version, which defaults to a null apiPath and to including the basic parameters. getMd5s reads
 * the token, version, device id and customer id from shared preferences. It signs a request by
 * hashing its controller, value and sorted extra strings together with a salt, a fresh nonce and
 * the current time.
 */
package com.pritania.word.okhttp.https;

import com.pritania.word.application.BaseApplication;
import com.pritania.word.bean.BasicParam;
import com.pritania.word.bean.UserInfoEntity;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.MD5Utils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.VersionHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HeaderHelper {

    public static HashMap<String, String> getHeader() {
        return getHeader(null);
    }

    public static HashMap<String, String> getHeader(String apiPath) {
        return getHeader(apiPath, true);
    }

    public static HashMap<String, String> getHeader(boolean includeBasicParam) {
        return getHeader(null, includeBasicParam);
    }

    /**
     * x-tn-token is always set, while x-app-basic-param is added only when includeBasicParam is
     * true, so callers that pass false get a one-entry map.
     */
    public static HashMap<String, String> getHeader(String apiPath, boolean includeBasicParam) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-tn-token", getToken(apiPath));
        if (includeBasicParam)
            header.put("x-app-basic-param", getBasicParam());
        return header;
    }

    private static String getToken(String apiPath) {
        String accessToken = "";
        UserInfoEntity loginBean = SharePreferceUtils.getObjFromShare("user",
                UserInfoEntity.class);
        if (loginBean != null) {
            long timeStamp = System.currentTimeMillis();
        }
        return accessToken;
    }

    /**
     * Describes the device as JSON (device type 1, app version name, model, SDK level and release,
     * CPU ABI) and Base64-encodes it so it fits in a single header value.
     */
    private static String getBasicParam() {
        BasicParam effectiveParams = new BasicParam();
        effectiveParams.setDeviceType(1);
        effectiveParams.setAppVersion(VersionHelper.getVersionName(BaseApplication.getInstance()));
        effectiveParams.setModels(android.os.Build.MODEL);
        effectiveParams.setSdkCode(android.os.Build.VERSION.SDK_INT);
        effectiveParams.setSdkName(android.os.Build.VERSION.RELEASE);
        effectiveParams.setCpu(android.os.Build.CPU_ABI);
        // The regex strips whitespace, line breaks and '*' characters, because Base64 encoders may
        // wrap their output in line breaks, which cannot appear inside a header value.
        String basicParam = Base64Helper.getBase64(GsonUtils.objectToString(effectiveParams))
                .replaceAll("[\\s*\t\n\r]", "");
        return basicParam;
    }


    /**
     * @return 签名及公共请求参数
     */
    public static Map<String, String> getMd5s(String controller, String value, String[] arrStrings) {
        String mode = "api";
        String md5salt = "YOUR_MD5_SALT";

        //时间戳
        String timestamp = System.currentTimeMillis() + "";
        //nonce：10 位随机数字（每位 0-9）
        String nonce = "";
        Random random = new Random();
        for (int i = 0; i < 10; i++) {
            nonce += random.nextInt(10);
        }
        String arr = "";
        // Sorting happens in place, so the caller's array is reordered, and the signature does not
        // depend on the order the strings were passed in. For {"b","a","c"} the joined value is
        // "a_b_c"; an empty array leaves arr empty.
        Arrays.sort(arrStrings);
        for (int i = 0; i < arrStrings.length; i++) {
            if (i == 0)
                arr = arrStrings[0];
            else
                arr += "_" + arrStrings[i];
        }
        String token = SharePreferceUtils.getString("token");

        // The order of the concatenated pieces matters, since any change produces a different
        // signature. The nonce, timestamp and token put into the map below are the same values
        // hashed here, so the hashed inputs travel with the request.
        String toMd5 = mode + controller + value + md5salt + nonce + timestamp + token
                + arr;
        String signature = MD5Utils.getMd5(toMd5);

        //返回的Map数组
        Map<String, String> params = new HashMap<String, String>();
        params.put("signature", signature);

        params.put("timestamp", timestamp);
        params.put("token", token);
        params.put("nonce", nonce);
        //公共参数添加
        String version = SharePreferceUtils.getString("version");
        String mChannel = VersionHelper.getChannelCode(BaseApplication.getContext());
        String device_id = SharePreferceUtils.getString("device_id");

        // Both user_id and customer_id below carry this same stored customer_id value.
        String user_id =  SharePreferceUtils.getString("customer_id");
        params.put("version", version);
        params.put("channel", mChannel);
        params.put("device_id", device_id);
        params.put("term_type", "2");
        //user_id 标识用户身份
        params.put("user_id", user_id);
        //user_id 标识用户身份
        params.put("customer_id", user_id);


        return params;
    }

}
