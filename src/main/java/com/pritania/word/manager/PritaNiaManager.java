/*
 * Wraps the app's server requests in one shared instance: each public method sends one request to
 * a fixed address from HttpUrls and hands the reply to the caller's callback. Most methods read
 * the stored customer_id and device_id through SharePreferceUtils and join each field name
 * directly to its value, giving strings such as "page1". They pass those strings, with a
 * controller name and a method name, to HeaderHelper.getMd5s. The map it returns becomes the form
 * body once the plain request fields are put into it, and a PostFormBuilder from OkHttpUtils sends
 * it. A few methods skip getMd5s, and two use GET builders. The only instance state is the lazily
 * built Gson.
 */
package com.pritania.word.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritania.word.network.HttpUrls;
import com.pritania.word.okhttp.OkHttpUtils;
import com.pritania.word.okhttp.builder.GetBuilder;
import com.pritania.word.okhttp.builder.PostFormBuilder;
import com.pritania.word.okhttp.callback.Callback;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.okhttp.https.HeaderHelper;
import com.pritania.word.utils.SharePreferceUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps no per-request state: every method builds its own strings and map in locals, so these
 * calls can be made repeatedly and in any order as far as this class is concerned.
 */
public class PritaNiaManager {
    /**
     * The single shared instance: created by the first getInstance call and then returned by every
     * later call.
     */
    private static PritaNiaManager mManager;
    private static final String TAG = "Manager";
    private static final String API_DOUBAN = "http://gank.io/api";
    /**
     * Null until the first getGson call, which builds it; later calls reuse it.
     */
    private Gson gson;

    /**
     * Double-checked creation. The outer null test avoids taking the class lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PritaNiaManager getInstance(@Nullable Context context) {
        if (mManager == null) {
            synchronized (PritaNiaManager.class) {
                if (mManager == null) {
                    mManager = new PritaNiaManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Builds the Gson once, with the annotation-aware naming rule below, null writing and
     * transient exclusion. Every later call returns that same object.
     */
    private Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setFieldNamingStrategy(new AnnotateNaming());
            // With serializeNulls, a field holding null is written as "name": null instead of
            // being left out of the JSON.
            builder.serializeNulls();
            // Passing only TRANSIENT replaces Gson's default excluded set of transient and static.
            // Transient fields stay out, but static fields are no longer excluded.
            builder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
            gson = builder.create();
        }
        return gson;
    }

    /**
     * 字段带 ParamNames 注解时使用注解的名称，否则使用字段原名
     */
    private static class AnnotateNaming implements FieldNamingStrategy {

        /**
         * Gson calls this once per field while building the type's adapter, and the returned text
         * is the JSON key used in both directions.
         */
        @Override
        public String translateName(Field field) {
            // getAnnotation returns null when the field carries no ParamNames annotation, and that
            // null selects the fallback branch below.
            ParamNames serializedName = field.getAnnotation(ParamNames.class);
            // Example: a field userName marked ParamNames("user_name") maps to the key
            // "user_name". An unmarked field userName stays "userName", because IDENTITY returns
            // the field's own name unchanged.
            return serializedName != null ? serializedName.value() : FieldNamingPolicy.IDENTITY.translateName(field);
        }
    }

    /**
     * Reads the stored ids on every call, so values saved after startup are picked up at once.
     * With account "user1" and type "2" the extra strings are "accountuser1" and "type2". Both
     * values are then also put into the map under their bare names.
     */
    public void sendPhoneCode(String account, String type, Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "login";
        String method = "sendPhoneCode";
        // Joining uses no separator. If getString hands back null, Java string concatenation
        // yields the text "customer_idnull" rather than failing.
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "type" + type};
        // getMd5s receives controller, method and the strings in the order listed, so reordering
        // the array changes its input. The map it returns is extended below with put, so it must
        // accept new entries.
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("type", type);
        // A fresh builder per call; url, params and build all come before execute, which hands the
        // outcome of this one POST to callBack.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.LoginsendPhoneCode).params(params).build().execute(callBack);
    }

    /**
     * Same four strings and the same two posted fields as sendPhoneCode. Only the method name
     * sendEmailCode and the address HttpUrls.loginSendEmailCode differ.
     */
    public void sendEmailCode(String account, String type, Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "login";
        String method = "sendEmailCode";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "type" + type};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("type", type);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginSendEmailCode).params(params).build().execute(callBack);
    }

    /**
     * device_id is read before customer_id, but the array still starts with customer_id, so the
     * read order does not change what getMd5s gets. The password is both joined into a string,
     * e.g. "passwordpw1", and posted as a plain field.
     */
    public void doRegisterEmail(String account, String send_code, String password, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "registerEmail";
        // Five strings in the order customer_id, device_id, account, send_code, password;
        // doRegisterPhone uses exactly this order too.
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "send_code" + send_code, "password" + password};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("password", password);
        params.put("send_code", send_code);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginRegisterEmail).params(params).build().execute(callBack);
    }

    /**
     * Mirror of doRegisterEmail with method name registerPhone and address
     * HttpUrls.loginRegisterPhone. The same three fields, account, password and send_code, are put
     * after getMd5s returns.
     */
    public void doRegisterPhone(String account, String send_code, String password, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "registerPhone";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "send_code" + send_code, "password" + password};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("password", password);
        params.put("send_code", send_code);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginRegisterPhone).params(params).build().execute(callBack);
    }

    /**
     * Password login for a phone account. The strings hold the two stored ids, account and
     * password, and account and password are posted again by name.
     */
    public void loginLoginPhone(String account, String password, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "loginPhone";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "password" + password};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("password", password);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginLoginPhone).params(params).build().execute(callBack);
    }

    /**
     * Matches loginLoginPhone field for field. Only the method name loginEmail and the address
     * HttpUrls.loginLoginEmail differ.
     */
    public void loginLoginEmail(String account, String password, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "loginEmail";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "password" + password};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("password", password);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginLoginEmail).params(params).build().execute(callBack);
    }

    /**
     * Here password comes before send_code in the strings, the reverse of the register methods.
     * Since getMd5s sees the array as listed, the two families must not be merged without keeping
     * each order.
     */
    public void loginForgetPassEmail(String account, String send_code, String password, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "forgetPassEmail";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "password" + password, "send_code" + send_code};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("password", password);
        params.put("send_code", send_code);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginForgetPassEmail).params(params).build().execute(callBack);
    }

    /**
     * Same strings and posted fields as loginForgetPassEmail, with method name forgetPassPhone and
     * address HttpUrls.loginForgetPassPhone.
     */
    public void loginForgetPassPhone(String account, String send_code, String password, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "forgetPassPhone";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "password" + password, "send_code" + send_code};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("password", password);
        params.put("send_code", send_code);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginForgetPassPhone).params(params).build().execute(callBack);
    }

    /**
     * Logs in with an account and a sent code rather than a password; the method name passed to
     * getMd5s is do_login.
     */
    public void dologin(String account, String send_code, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "do_login";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "account" + account, "send_code" + send_code};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("account", account);
        params.put("send_code", send_code);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.logindologin).params(params).build().execute(callBack);
    }

    /**
     * Ten strings: the two stored ids followed by eight third-party profile fields. The same eight
     * are then put under identical names. A null argument becomes, for example, "sexnull" in its
     * string.
     */
    public void loginSocialValidate(String openid, String type, String unionid, String accessToken, String refreshToken,
                                    String headimgurl, String sex, String nice_name, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "socialValidate";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "openid" + openid, "type" + type, "unionid" + unionid,
                "accessToken" + accessToken, "refreshToken" + refreshToken, "headimgurl" + headimgurl, "sex" + sex, "nice_name" + nice_name};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("openid", openid);
        params.put("type", type);
        params.put("unionid", unionid);
        params.put("accessToken", accessToken);
        params.put("refreshToken", refreshToken);
        params.put("headimgurl", headimgurl);
        params.put("sex", sex);
        params.put("nice_name", nice_name);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginSocialValidate).params(params).build().execute(callBack);

    }

    /**
     * Sends the same ten strings and controller/method pair as loginSocialValidate. It also posts
     * social_info on top of the eight profile fields, to the HttpUrls.getBindSocialAccount
     * address.
     */
    public void getBindSocialAccount(String social_info, String openid, String type, String unionid, String accessToken, String refreshToken,
                                     String headimgurl, String sex, String nice_name, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "socialValidate";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "openid" + openid, "type" + type, "unionid" + unionid,
                "accessToken" + accessToken, "refreshToken" + refreshToken, "headimgurl" + headimgurl, "sex" + sex, "nice_name" + nice_name};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("social_info", social_info);
        params.put("openid", openid);
        params.put("type", type);
        params.put("unionid", unionid);
        params.put("accessToken", accessToken);
        params.put("refreshToken", refreshToken);
        params.put("headimgurl", headimgurl);
        params.put("sex", sex);
        params.put("nice_name", nice_name);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getBindSocialAccount).params(params).build().execute(callBack);
    }



    /**
     * The smallest of the social calls: three strings, the two stored ids and type, with only type
     * added to the map.
     */
    public void getUnBindSocialAccount(String type, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "socialValidate";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "type" + type};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("type", type);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getUnBindSocialAccount).params(params).build().execute(callBack);

    }

    /**
     * Posts eleven fields, account, send_code and social_info plus the eight profile fields. The
     * strings given to getMd5s are the same ten that loginSocialValidate builds, under method name
     * socialBindPhone.
     */
    public void loginSocialBindPhone(String account, String send_code, String social_info, String openid, String type, String unionid, String accessToken,
                                     String refreshToken, String headimgurl, String sex, String nice_name, Callback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String controller = "login";
        String method = "socialBindPhone";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "openid" + openid, "type" + type, "unionid" + unionid,
                "accessToken" + accessToken, "refreshToken" + refreshToken, "headimgurl" + headimgurl, "sex" + sex, "nice_name" + nice_name};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);

        params.put("account", account);
        params.put("send_code", send_code);
        params.put("social_info", social_info);
        params.put("openid", openid);
        params.put("type", type);
        params.put("unionid", unionid);
        params.put("accessToken", accessToken);
        params.put("refreshToken", refreshToken);
        params.put("headimgurl", headimgurl);
        params.put("sex", sex);
        params.put("nice_name", nice_name);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginSocialBindPhone).params(params).build().execute(callBack);
    }

    /**
     * Reads no stored values. getMd5s gets an empty array, so the body is whatever base map it
     * builds from "login" and "login_out" alone.
     */
    public void dologinOut(Callback callBack) {
        String controller = "login";
        String method = "login_out";
        String[] arrStrings = new String[]{};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.loginLogin_out).params(params).build().execute(callBack);
    }

    /**
     * The body is the map getMd5s builds from "login" and "check_token" with an empty array, and
     * nothing is added to it before posting.
     */
    public void checkToken(String user_id, String token, Callback callBack) {
        String controller = "login";
        String method = "check_token";
        String[] arrStrings = new String[]{};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.checkToken).params(params).build().execute(callBack);
    }

    /**
     * version and term_type appear only in the strings handed to getMd5s, e.g. "version2.0"; no
     * entry is put into the returned map.
     */
    public void checkAppVer(String version, String term_type, Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "app_client";
        String method = "checkClientVersion";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "term_type" + term_type, "version" + version};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.checkAppVer).params(params).build().execute(callBack);
    }


    /**
     * Same four strings as checkAppVer, in the same order. Only the method name ignoreVersion and
     * the HttpUrls.IgnoreVersion address differ.
     */
    public void IgnoreVersion(String version, String term_type, Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "app_client";
        String method = "ignoreVersion";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "term_type" + term_type, "version" + version};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.IgnoreVersion).params(params).build().execute(callBack);
    }

    /**
     * Two strings only, the stored ids. The reply reaches callBack unparsed, so any token
     * extraction happens in the callback.
     */
    public void getAliToken(Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "app_client";
        String method = "get_qncdn_token";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSecurityToken).params(params).build().execute(callBack);
    }

    /**
     * type is joined as the last string and also put by name, e.g. type "1" gives "type1" and a
     * posted field type=1.
     */
    public void getHomeHeadUrl(String type, Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "app";
        String method = "banner";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id, "type" + type};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("type", type);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.homeHeadUrl).params(params).build().execute(callBack);
    }

    /**
     * The stored customer id goes out under the name user_id, both as the string "user_id" plus
     * the id and as a posted field beside banner_id.
     */
    public void appCheckBanner(String banner_id, Callback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "app";
        String method = "checkBanner";
        String[] arrStrings = new String[]{"user_id" + customer_id, "device_id" + device_id, "banner_id" + banner_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("banner_id", banner_id);
        params.put("user_id", customer_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.appCheckBanner).params(params).build().execute(callBack);
    }

    /**
     * page is passed as text, so page "1" yields "page1"; the stored customer id is joined as
     * user_id. Only page is put into the map.
     */
    public void getHomeDataList(String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "home";
        String method = "best";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.homeList).params(params).build().execute(callBack);
    }

    /**
     * 获取作者的分享内容
     *
     * @param target_id
     * @param page
     * @param callBack
     */
    public void getMyShareDataList(String target_id, String page, final StringCallback callBack) {
        // The stored customer id is called cus_id here. target_id, page and cus_id are all posted,
        // while the strings run target_id, page, cus_id, device_id.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "newDynamics";
        String[] arrStrings = new String[]{"target_id" + target_id, "page" + page, "cus_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("cus_id", user_id);
        params.put("target_id", target_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMynewDynamic).params(params).build().execute(callBack);

    }

    /**
     * Same three strings and single posted field as getHomeDataList, with method name
     * get_master_list and address HttpUrls.getMasterLists.
     */
    public void getMasterLists(String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "home";
        String method = "get_master_list";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMasterLists).params(params).build().execute(callBack);

    }

    /**
     * Posts both post_id and the stored id as user_id. The strings list user_id first, then
     * post_id, then device_id.
     */
    public void getPostsDetail(String post_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "article";
        String method = "detail";
        String[] arrStrings = new String[]{"user_id" + user_id, "post_id" + post_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("post_id", post_id);
        params.put("user_id", user_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getPostsDetail).params(params).build().execute(callBack);
    }

    /**
     * The strings cover cate_id, user_id, post_id and device_id. Three fields are posted: post_id,
     * cate_id and page.
     */
    public void getArticleRelations(String cate_id, String post_id, String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "article";
        String method = "relations";
        String[] arrStrings = new String[]{"cate_id" + cate_id, "user_id" + user_id, "post_id" + post_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("post_id", post_id);
        params.put("cate_id", cate_id);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getArticleRelations).params(params).build().execute(callBack);
    }


    /**
     * The stored customer id is joined as user_id in the strings, but only id is put into the map.
     */
    public void updateDynamicLikeCount(String id, final StringCallback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "sns";
        String method = "dynamic_like";
        String[] arrStrings = new String[]{"user_id" + customer_id, "device_id" + device_id, "id" + id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("id", id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.updateDynamicLikeCount).params(params).build().execute(callBack);
    }

    /**
     * Same shape as updateDynamicLikeCount, but under controller article and method updateLike.
     */
    public void updateArticleLikeCount(String id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "article";
        String method = "updateLike";
        String[] arrStrings = new String[]{"user_id" + user_id, "device_id" + device_id, "id" + id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("id", id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.updateArticleLikeCount).params(params).build().execute(callBack);
    }


    /**
     * Shares the method name updateLike with updateArticleLikeCount; only the controller, subject,
     * and the address tell the two apart.
     */
    public void updateSubjectLikeCount(String id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "subject";
        String method = "updateLike";
        String[] arrStrings = new String[]{"user_id" + user_id, "device_id" + device_id, "id" + id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("id", id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.updateSubjectLikeCount).params(params).build().execute(callBack);
    }

    /**
     * subject_id is joined last in the strings and posted alone alongside the base map.
     */
    public void updateSubjectViewCount(String subject_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "subject";
        String method = "updateView";
        String[] arrStrings = new String[]{"user_id" + user_id, "device_id" + device_id, "subject_id" + subject_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("subject_id", subject_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.updateSubjectViewCount).params(params).build().execute(callBack);
    }

    /**
     * @param callBack
     */
    public void getHotGoods(final StringCallback callBack) {
        // Sends only the base map built from the two stored ids, with no query fields.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "get_hot_goods";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getHotGoods).params(params).build().execute(callBack);
    }

    /**
     * 获取商城详情
     *
     * @param goods_id
     * @param callBack
     */
    public void getHomeGoodsDetail(String goods_id, final StringCallback callBack) {
        // goods_id is the middle string, between user_id and device_id, and the only posted field.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "detail";
        String[] arrStrings = new String[]{"user_id" + user_id, "goods_id" + goods_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("goods_id", goods_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.homeGoodsDetail).params(params).build().execute(callBack);

    }

    /**
     * Two strings, the stored ids, and no extra fields. The reply goes to myStringCallBack.
     */
    public void getSnsLatestShop(final StringCallback myStringCallBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "sns";
        String method = "latestShop";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSnsLatestShop).params(params).build().execute(myStringCallBack);
    }

    /**
     * Five strings ending with end_id. is_follow, page and end_id are posted, and the stored
     * customer id appears only in the strings.
     */
    public void getSnsDynamic(String is_follow, String page, String end_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "sns";
        String method = "dynamic";
        String[] arrStrings = new String[]{"is_follow" + is_follow, "page" + page, "user_id" + user_id, "device_id" + device_id, "end_id" + end_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("is_follow", is_follow);
        params.put("page", page);
        params.put("end_id", end_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSnsDynamic).params(params).build().execute(callBack);
    }


    /**
     * subject_id leads the strings and is the only posted field. The request goes under controller
     * home, method get_subject_detail.
     */
    public void getSubjectDetail(String subject_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "home";
        String method = "get_subject_detail";
        String[] arrStrings = new String[]{"subject_id" + subject_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("subject_id", subject_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSubjectDetail).params(params).build().execute(callBack);
    }

    /**
     * 推荐商品
     *
     * @param callBack
     */
    public void getRecommendLists(String page, String goods_id, final StringCallback callBack) {
        // Four strings, page, user_id, device_id and goods_id. page and goods_id are posted.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "getRemarks";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id, "goods_id" + goods_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("goods_id", goods_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getRecommendLists).params(params).build().execute(callBack);
    }

    /**
     * 获取商城其他货品
     *
     * @param goods_id
     * @param callBack
     */
    public void getVendorOtherGoods(String page, String goods_id, final StringCallback callBack) {
        // Builds the same four strings under the same goods/getRemarks pair as getRecommendLists;
        // only the address HttpUrls.getVendorOtherGoods differs.
        String device_id = SharePreferceUtils.getString("device_id");
        String user_id = SharePreferceUtils.getString("customer_id");
        String controller = "goods";
        String method = "getRemarks";
        String[] arrStringsList = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id, "goods_id" + goods_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStringsList);
        params.put("page", page);
        params.put("goods_id", goods_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getVendorOtherGoods).params(params).build().execute(callBack);
    }

    /**
     * 获取推荐商品
     *
     * @param callBack
     */
    public void getRecommendGoods(String recFlag, String page, final StringCallback callBack) {
        // Posts page and recFlag under method name recomment, and the stored customer id joins the
        // strings as customer_id.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "recomment";
        String[] arrStrings = new String[]{"recFlag", recFlag, "page" + page, "customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("recFlag", recFlag);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getRecommendGoods).params(params).build().execute(callBack);
    }

    /**
     * 获取活动商品列表
     *
     * @param promotion_type
     * @param callBack
     */
    public void getGoodsPromotion(String page, String promotion_type, final StringCallback callBack) {
        // page and promotion_type are posted; the strings place them before the stored customer_id
        // and device_id.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "promotion";
        String[] arrStrings = new String[]{"page" + page, "promotion_type" + promotion_type, "customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("promotion_type", promotion_type);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.goodsPromotion).params(params).build().execute(callBack);
    }

    /**
     * 领取优惠券
     *
     * @param user_id
     * @param coupon_id
     * @param callBack
     */
    public void getCoupons(String user_id, String coupon_id, final StringCallback callBack) {
        // user_id here is the caller's argument, while customer_id is the stored id. Both are
        // joined into the strings, but only coupon_id is added to the map.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "app";
        String method = "receiveCoupon";
        String[] arrStrings = new String[]{"user_id" + user_id, "coupon_id" + coupon_id, "customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("coupon_id", coupon_id);
        // Unlike its neighbours, this call takes OkHttpUtils.get(), so the same map is handed to a
        // GetBuilder instead of a PostFormBuilder.
        GetBuilder builder = OkHttpUtils.get();
        builder.url(HttpUrls.appReceiveCoupon).params(params).build().execute(callBack);
    }

    /**
     * 获取社区文章列表
     *
     * @param page_index
     * @param callBack
     */
    public void getPostsLists(String page_index, final StringCallback callBack) {
        // Uses the field name page_index instead of page. With "2" the string is "page_index2" and
        // the posted field is page_index=2.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "home";
        String method = "get_posts_list";
        String[] arrStrings = new String[]{"page_index" + page_index, "customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page_index", page_index);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getPostsLists).params(params).build().execute(callBack);
    }

    /**
     * Posts cate_id and page. The strings start with page and cate_id, then the stored ids.
     */
    public void getHomearticles(String page, String cate_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "home";
        String method = "articles";
        String[] arrStrings = new String[]{"page" + page, "cate_id" + cate_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("cate_id", cate_id);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getHomearticles).params(params).build().execute(callBack);
    }

    /**
     * 获取商品列表 （分类获取） /更多商品
     *
     * @param page
     * @param type_id
     * @param callBack
     */

    public void getTypeGoods(String page, String type_id, final StringCallback callBack) {
        // Posts page and type_id. The strings also carry the stored customer id as user_id and the
        // device id.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "";
        String[] arrStrings = new String[]{"page" + page, "type_id" + type_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("type_id", type_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getTypeGoods).params(params).build().execute(callBack);

    }

    /**
     * 关注的方法
     *
     * @param to_user_id
     * @param is_follow
     * @param callBack
     */

    public void getFollowHandle(String to_user_id, String is_follow, final StringCallback callBack) {
        // Posts is_follow and to_user_id. The strings also hold the stored customer id as user_id,
        // placed between to_user_id and is_follow.
        String device_id = SharePreferceUtils.getString("device_id");
        String user_id = SharePreferceUtils.getString("customer_id");
        String controller = "user";
        String method = "handleFollow";
        String[] arrStrings = new String[]{"to_user_id" + to_user_id, "user_id" + user_id, "is_follow" + is_follow, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("is_follow", is_follow);
        params.put("to_user_id", to_user_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getFollowHandle).params(params).build().execute(callBack);

    }


    /**
     * 确认订单信息
     *
     * @param goods_id
     * @param type
     * @param delivery_id
     * @param buy_num
     * @param callBack
     */
    public void confirmOrderInfo(String goods_id, String type, String delivery_id, String buy_num, final StringCallback callBack) {
        // Six strings, the four arguments interleaved with the stored ids. goods_id, type,
        // delivery_id and buy_num are posted, and the stored customer id is signed as user_id.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "confirm";
        String[] arrStrings = new String[]{"goods_id" + goods_id, "user_id" + user_id, "type" + type, "device_id" + device_id, "delivery_id" + delivery_id, "buy_num" + buy_num};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("goods_id", goods_id);
        params.put("type", type);
        params.put("delivery_id", delivery_id);
        params.put("buy_num", buy_num);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.confirmOrderInfo).params(params).build().execute(callBack);

    }

    /**
     * 我的订单详情
     *
     * @param order_id
     * @param callBack
     */
    public void orderDetail(String order_id, final StringCallback callBack) {
        // order_id is posted; the stored customer id joins the strings as user_id, under
        // controller user and method orderDetail.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "orderDetail";
        String[] arrStrings = new String[]{"order_id" + order_id, "user_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_id", order_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.orderDetail).params(params).build().execute(callBack);

    }

    public void orderStatus(final StringCallback callBack) {
        // No arguments beyond the callback; the body is the base map from the two stored ids.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "status";
        String[] arrStrings = new String[]{"user_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.orderStatus).params(params).build().execute(callBack);
    }

    /**
     * 添加到购物车
     *
     * @param goods_id
     * @param buy_num
     * @param callBack
     */
    public void addCart(String goods_id, String buy_num, final StringCallback callBack) {
        // Adding to the cart uses controller market and method add_cart, while the other cart
        // calls below use controller cart.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "market";
        String method = "add_cart";
        String[] arrStrings = new String[]{"goods_id" + goods_id, "buy_num" + buy_num, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("goods_id", goods_id);
        params.put("buy_num", buy_num);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.addCart).params(params).build().execute(callBack);
    }

    public void updateCart(String goods_id, String buy_num, final StringCallback callBack) {
        // The strings put buy_num after user_id, unlike addCart which lists it second. Each
        // method's order reaches getMd5s as written.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "cart";
        String method = "update";
        String[] arrStrings = new String[]{"goods_id" + goods_id, "user_id" + user_id, "buy_num" + buy_num, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("goods_id", goods_id);
        params.put("buy_num", buy_num);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.updateCart).params(params).build().execute(callBack);
    }


    /**
     * Only the two stored ids go into the strings, and nothing else is posted.
     */
    public void getCartCount(final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "cart";
        String method = "count";
        String[] arrStrings = new String[]{"user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getCartCount).params(params).build().execute(callBack);
    }

    public void checkGoodsNum(String goods_id, String all_goods_id, String delivery_id, String goods_num, final StringCallback callBack) {
        // Six strings and four posted fields, goods_id, all_goods_id, goods_num and delivery_id,
        // under method updateGoodsQty.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "updateGoodsQty";
        String[] arrStrings = new String[]{"goods_id" + goods_id, "all_goods_id" + all_goods_id, "user_id" + user_id, "goods_num" + goods_num, "device_id" + device_id, "delivery_id" + delivery_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("goods_id", goods_id);
        params.put("all_goods_id", all_goods_id);
        params.put("goods_num", goods_num);
        params.put("delivery_id", delivery_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.checkGoodsNum).params(params).build().execute(callBack);
    }

    public void deleteCart(String goods_id, final StringCallback callBack) {
        // Removes one cart entry by goods_id; batchDelete below handles several in one request.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "cart";
        String method = "delete";
        String[] arrStrings = new String[]{"goods_id" + goods_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("goods_id", goods_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.deleteCart).params(params).build().execute(callBack);
    }

    /**
     * 删除购物车多条数据
     *
     * @param goods_id
     * @param callBack
     */
    public void batchDelete(String goods_id, final StringCallback callBack) {
        // goods_id is sent under the name good_ids, both joined as "good_ids" plus the value and
        // posted by that name.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        // A third stored value, version, is read here and posted beside good_ids.
        String version = SharePreferceUtils.getString("version");
        String controller = "cart";
        String method = "batchDelete";
        String[] arrStrings = new String[]{"good_ids" + goods_id, "user_id" + user_id, "device_id" + device_id, "version", version};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("good_ids", goods_id);
        params.put("version", version);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.batchDelete).params(params).build().execute(callBack);
    }


    /**
     * Two strings, the stored ids, and nothing else posted.
     */
    public void clearInvalid(final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "cart";
        String method = "clearInvalid";
        String[] arrStrings = new String[]{"user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.clearInvalid).params(params).build().execute(callBack);
    }


    /**
     * page_index is posted, with the stored customer id joined as user_id; the controller is
     * market.
     */
    public void cartList(String page_index, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "market";
        String method = "";
        String[] arrStrings = new String[]{"page_index" + page_index, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page_index", page_index);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.cartList).params(params).build().execute(callBack);
    }


    /**
     * Posts order_id under controller user and method confirmOrder.
     */
    public void confirmMyOrder(String order_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "confirmOrder";
        String[] arrStrings = new String[]{"order_id" + order_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_id", order_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.confirmMyOrder).params(params).build().execute(callBack);
    }

    /**
     * 创建商品订单
     *
     * @param store_cus_id
     * @param delivery_id
     * @param goods_id
     * @param goods_amount
     * @param goods_price
     * @param cus_note
     * @param type
     * @param use_redpacket
     * @param user_coupon_id
     * @param pick_up_status
     * @param callBack
     */

    public void createBuyOrder(String store_cus_id, String delivery_id, String goods_id, String goods_amount, String
            goods_price, String cus_note, String type, String use_redpacket, String user_coupon_id, String
                                       pick_up_status, final StringCallback callBack) {
        // Twelve strings and ten posted fields. The stored customer id appears only in the
        // strings, as customer_id, while every argument is both joined and posted.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        // TextUtils.isEmpty is true for both null and "", so either case is replaced and the
        // string becomes "device_idandroid".
        if (TextUtils.isEmpty(device_id)) device_id = "android";
        String controller = "order";
        String method = "create_goods_order";
        String[] arrStrings = new String[]{"customer_id" + customer_id, "store_cus_id" + store_cus_id, "delivery_id" + delivery_id, "use_redpacket" + use_redpacket, "user_coupon_id" + user_coupon_id, "goods_id" + goods_id, "goods_amount" + goods_amount, "goods_price" + goods_price, "cus_note" + cus_note, "pick_up_status" + pick_up_status, "type" + type, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("store_cus_id", store_cus_id);
        params.put("delivery_id", delivery_id);
        params.put("goods_id", goods_id);
        params.put("goods_price", goods_price);
        params.put("goods_amount", goods_amount);
        params.put("cus_note", cus_note);
        params.put("pick_up_status", pick_up_status);
        params.put("type", type);
        params.put("use_redpacket", use_redpacket);
        params.put("user_coupon_id", user_coupon_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.createBuyOrder).params(params).build().execute(callBack);


    }

    /**
     * Uses the same controller and method names as createBuyOrder but posts only order_sn to
     * HttpUrls.checkPayStatus.
     */
    public void checkPayStatus(String order_sn, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "create_goods_order";
        String[] arrStrings = new String[]{"user_id" + user_id, "order_sn" + order_sn, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_sn", order_sn);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.checkPayStatus).params(params).build().execute(callBack);
    }


    /**
     * Posts order_sn; the strings order user_id, order_sn, device_id under method
     * alipay_create_sign.
     */
    public void createAlipaySign(String order_sn, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "pay";
        String method = "alipay_create_sign";
        String[] arrStrings = new String[]{"user_id" + user_id, "order_sn" + order_sn, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_sn", order_sn);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.createAlipaySign).params(params).build().execute(callBack);
    }

    /**
     * Takes out_trade_no instead of order_sn, otherwise built like createAlipaySign, with method
     * wxpay_create_sign.
     */
    public void createWecatSign(String out_trade_no, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "pay";
        String method = "wxpay_create_sign";
        String[] arrStrings = new String[]{"user_id" + user_id, "out_trade_no" + out_trade_no, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("out_trade_no", out_trade_no);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.createWecatpaySign).params(params).build().execute(callBack);
    }

    /**
     * 创建评论
     *
     * @param order_id
     * @param vote
     * @param content
     * @param images
     * @param callBack
     */
    public void createRemark(String order_id, String vote, String content, String images, String goods_id, final StringCallback callBack) {
        // Seven strings and five posted fields. images is a single string, so any list of images
        // must already be joined by the caller.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "saveRemark";
        String[] arrStrings = new String[]{"user_id" + user_id, "order_id" + order_id, "vote" + vote, "content" + content, "images" + images, "device_id" + device_id, "goods_id" + goods_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("vote", vote);
        params.put("content", content);
        params.put("images", images);
        params.put("order_id", order_id);
        params.put("goods_id", goods_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.createRemark).params(params).build().execute(callBack);

    }


    /**
     * Posts content, lontude, latude, location and imgs as given. The coordinates are strings, so
     * formatting is up to the caller.
     */
    public void publicMyDynamic(String imgs, String content, String lontude, String latude, String location, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "dynamic";
        String method = "publish";
        String[] arrStrings = new String[]{"user_id" + user_id, "imgs" + imgs, "content" + content, "lontude" + lontude, "latude" + latude, "location" + location, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("content", content);
        params.put("lontude", lontude);
        params.put("latude", latude);
        params.put("location", location);
        params.put("imgs", imgs);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.publicMyDynamic).params(params).build().execute(callBack);
    }

    /**
     * 我的建议
     *
     * @param content
     * @param callBack
     */
    public void submitMySuggest(String content, final StringCallback callBack) {
        // Posts only content; the strings are user_id, content and device_id.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "suggest";
        String[] arrStrings = new String[]{"user_id" + user_id, "content" + content, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("content", content);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.submitMySuggest).params(params).build().execute(callBack);
    }


    /**
     * Posts order_sn under controller user and method express.
     */
    public void queryLogisticsInfo(String order_sn, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "express";
        String[] arrStrings = new String[]{"user_id" + user_id, "order_sn" + order_sn, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_sn", order_sn);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.queryLogisticsInfo).params(params).build().execute(callBack);

    }

    /**
     * Both target_id and the stored id, named cus_id, are posted, so the server sees who is asking
     * and whose profile is wanted.
     */
    public void getMyProfile(String target_id, final StringCallback callBack) {
        String cus_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "profile";
        String[] arrStrings = new String[]{"target_id" + target_id, "cus_id" + cus_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("target_id", target_id);
        params.put("cus_id", cus_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMyProfile).params(params).build().execute(callBack);

    }

    /**
     * A plain GET with no fields, no stored values and no getMd5s step.
     */
    public void getTeaExpo(final StringCallback callBack) {
        OkHttpUtils.get().url(HttpUrls.getTeaExpo).build().execute(callBack);
    }

    /**
     * 更新个人资料
     */

    public void updateMyProfile(String nice_name, String thrumb, String sex, String cus_sign, String birth_day, String
            city_id,
                                String province_id, String area_id, final Callback callBack) {
        // Takes a plain Callback rather than a StringCallback. Ten strings are built, and the
        // eight profile arguments are posted.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "updateProfile";
        String[] arrStrings = new String[]{"user_id" + user_id, "nice_name" + nice_name, "thrumb" + thrumb, "sex" + sex, "cus_sign" + cus_sign, "birth_day" + birth_day, "city_id" + city_id, "province_id" + province_id, "area_id" + area_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("nice_name", nice_name);
        params.put("cus_sign", cus_sign);
        params.put("birth_day", birth_day);
        params.put("thrumb", thrumb);
        params.put("sex", sex);
        params.put("city_id", city_id);
        params.put("province_id", province_id);
        params.put("area_id", area_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.updateMyProfile).params(params).build().execute(callBack);
    }

    /**
     * 获取用户消息列表
     *
     * @param page
     * @param callBack
     */

    public void getUserMessage(String page, final StringCallback callBack) {
        // Posts page; the strings are page, user_id and device_id in that order.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "message";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getUserMessage).params(params).build().execute(callBack);
    }

    // 获取新粉丝

    public void getNewFans(String page, final StringCallback callBack) {
        // Same shape as getUserMessage, with method myNewfans and address HttpUrls.getNewFans.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "myNewfans";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getNewFans).params(params).build().execute(callBack);
    }

    /**
     * Uses page_index and names the stored id customer_id in its strings.
     */
    public void getSysMessage(String page_index, final StringCallback callBack) {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "notification";
        String[] arrStrings = new String[]{"page_index" + page_index, "customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page_index", page_index);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSysMessage).params(params).build().execute(callBack);
    }

    /**
     * Shares controller user and method fans with getFuns. The only difference is the address,
     * HttpUrls.getFollows.
     */
    public void getFollows(String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "fans";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getFollows).params(params).build().execute(callBack);
    }

    /**
     * Identical body to getFollows except for the address HttpUrls.getFuns.
     */
    public void getFuns(String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "fans";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getFuns).params(params).build().execute(callBack);
    }


    /**
     * target_id, page and cus_id are posted; cus_id is the stored customer id.
     */
    public void getMyDynamic(String page, String target_id, final StringCallback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String cus_id = SharePreferceUtils.getString("customer_id");
        String controller = "user";
        String method = "dynamics";
        String[] arrStrings = new String[]{"page" + page, "target_id" + target_id, "device_id" + device_id, "cus_id" + cus_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("target_id", target_id);
        // A null or empty stored id is posted as "0". The replacement happens after getMd5s has
        // already taken the string built from the original value.
        if (TextUtils.isEmpty(cus_id)) cus_id = "0";
        params.put("cus_id", cus_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMyDynamic).params(params).build().execute(callBack);
    }

    /**
     * The stored customer id is posted as user_id beside page and master_user_id.
     */
    public void getMyGoods(String page, String master_user_id, final StringCallback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String user_id = SharePreferceUtils.getString("customer_id");
        String controller = "user";
        String method = "goods";
        String[] arrStrings = new String[]{"page" + page, "master_user_id" + master_user_id, "device_id" + device_id, "user_id" + user_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("master_user_id", master_user_id);
        // As in getMyDynamic, an empty or null id becomes "0" for the posted field only, after the
        // strings were built.
        if (TextUtils.isEmpty(user_id)) user_id = "0";
        params.put("user_id", user_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMyGoods).params(params).build().execute(callBack);
    }

    /**
     * Same strings as getMyGoods, but only page and master_user_id are posted.
     */
    public void getMyArticles(String page, String master_user_id, final StringCallback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String user_id = SharePreferceUtils.getString("customer_id");
        String controller = "user";
        String method = "articles";
        String[] arrStrings = new String[]{"page" + page, "master_user_id" + master_user_id, "device_id" + device_id, "user_id" + user_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        params.put("master_user_id", master_user_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMyArticles).params(params).build().execute(callBack);
    }

    /**
     * Posts page under controller user and method deliverys.
     */
    public void getMyDeliverys(String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "deliverys";
        String[] arrStrings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMyDeliverys).params(params).build().execute(callBack);
    }


    /**
     * Ten strings and eight posted fields under method edit. delivery_id is passed in and posted
     * like the address fields.
     */
    public void addMyDelivery(String delivery_id, String reciver_name, String telphone, String province_id, String city_id, String area_id, String is_default, String delivery_detail, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "delivery";
        String method = "edit";
        String[] arrStrings = new String[]{"delivery_id" + delivery_id, "reciver_name" + reciver_name, "user_id" + user_id, "device_id" + device_id, "telphone" + telphone, "province_id" + province_id, "city_id" + city_id, "area_id" + area_id, "is_default" + is_default, "delivery_detail" + delivery_detail};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("delivery_id", delivery_id);
        params.put("reciver_name", reciver_name);
        params.put("telphone", telphone);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("is_default", is_default);
        params.put("delivery_detail", delivery_detail);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.addMyDelivery).params(params).build().execute(callBack);
    }

    /**
     * Posts delivery_id under method del.
     */
    public void delMyDelivery(String delivery_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "delivery";
        String method = "del";
        String[] arrStrings = new String[]{"delivery_id" + delivery_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("delivery_id", delivery_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.delMyDelivery).params(params).build().execute(callBack);
    }

    /**
     * Posts delivery_id under method setDefault; its strings match delVyDelivery's in order.
     */
    public void setMyDefaultDelivery(String delivery_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "delivery";
        String method = "setDefault";
        String[] arrStrings = new String[]{"delivery_id" + delivery_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("delivery_id", delivery_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.setMyDefaultDelivery).params(params).build().execute(callBack);
    }

    /**
     * 商品的规格
     *
     * @param goods_id
     * @param callBack
     */
    public void goodsStandards(String goods_id, final StringCallback callBack) {
        // Reads no stored ids: the only string is goods_id, e.g. "goods_id15".
        String controller = "goods";
        String method = "standards";
        String[] arrstrings = new String[]{"goods_id" + goods_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrstrings);
        params.put("goods_id", goods_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getgoodsStandards).params(params).build().execute(callBack);


    }

    /**
     * Three strings and three posted fields. standard_id and standard_ids are separate arguments
     * and are both sent.
     */
    public void chooseGoodsStandards(String standard_id, String standard_ids, String spu_id, final StringCallback callBack) {
        String controller = "goods";
        String method = "chooseStandards";
        String[] arrstirngs = new String[]{"standard_id" + standard_id, "standard_ids" + standard_ids, "spu_id" + spu_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrstirngs);
        params.put("standard_id", standard_id);
        params.put("standard_ids", standard_ids);
        params.put("spu_id", spu_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getgoodschooseStandards).params(params).build().execute(callBack);

    }

    /**
     * Posts order_status and page. The strings start with order_status, then page and the stored
     * ids.
     */
    public void UserOrders(String order_status, String page, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "orders";
        String[] arrStrings = new String[]{"order_status" + order_status, "page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_status", order_status);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.UserOrders).params(params).build().execute(callBack);
    }

    /**
     * Posts order_id under controller order, method cancel.
     */
    public void cancelMyOrder(String order_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "cancel";
        String[] arrStrings = new String[]{"order_id" + order_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_id", order_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.cancelMyOrder).params(params).build().execute(callBack);
    }

    /**
     * Same strings as cancelMyOrder with method delete.
     */
    public void deleteMyOrder(String order_id, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "delete";
        String[] arrStrings = new String[]{"order_id" + order_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("order_id", order_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.deleteMyOrder).params(params).build().execute(callBack);
    }

    /**
     * Posts dynamic_id under controller dynamic, method del.
     */
    public void getDeleteDynamics(String dynamic_id, final StringCallback callBack) {
        String device_id = SharePreferceUtils.getString("device_id");
        String user_id = SharePreferceUtils.getString("customer_id");
        String controller = "dynamic";
        String method = "del";
        String[] arrStrings = new String[]{"dynamic_id" + dynamic_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("dynamic_id", dynamic_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getDeleteDynamics).params(params).build().execute(callBack);

    }

    /**
     * 获取动态的详细信息
     *
     * @param dynamic_id 动态ID
     * @param callBack
     */
    public void getDynamicDetail(String dynamic_id, final StringCallback callBack) {
        // Posts dynamic_id under controller sns, method getDynamic.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "sns";
        String method = "getDynamic";
        String[] arrStrings = new String[]{"dynamic_id" + dynamic_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("dynamic_id", dynamic_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getDynamicDetail).params(params).build().execute(callBack);
    }

    /**
     * 动态的评论列表
     *
     * @param dynamic_id 动态ID
     * @param page       页码
     * @param callBack
     */
    public void getComments(String dynamic_id, String page, final StringCallback callBack) {
        // Posts dynamic_id and page; the strings add the stored ids after them.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "sns";
        String method = "getComments";
        String[] arrStrings = new String[]{"dynamic_id" + dynamic_id, "page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("dynamic_id", dynamic_id);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getComments).params(params).build().execute(callBack);
    }

    /**
     * 保存评论
     *
     * @param dynamic_id   动态ID
     * @param content      评论内容
     * @param to_user_id   被评论的用户ID
     * @param to_user_name 被评论的用户名
     * @param callBack
     */
    public void saveComment(String dynamic_id, String content, String to_user_id, String to_user_name, final StringCallback callBack) {
        // The stored customer id is used as from_user_id, both joined into the strings and posted
        // beside the four arguments.
        String from_user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "sns";
        String method = "saveComment";
        String[] arrStrings = new String[]{"dynamic_id" + dynamic_id, "content" + content, "to_user_id" + to_user_id, "to_user_name" + to_user_name, "from_user_id" + from_user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("dynamic_id", dynamic_id);
        params.put("content", content);
        params.put("to_user_id", to_user_id);
        params.put("to_user_name", to_user_name);
        params.put("from_user_id", from_user_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.saveComment).params(params).build().execute(callBack);

    }

    /**
     * 添加评论
     *
     * @param post_id         文章ID
     * @param comment_content 内容
     * @param at_cus_id       @用户ID
     * @param at_cus_name     @用户昵称
     * @param callBack
     */
    public void articleSaveComment(String post_id, String comment_content, String at_cus_id, String at_cus_name, final StringCallback callBack) {
        // Posts the four arguments, while the stored id appears only in the strings, as
        // customer_id.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "article";
        String method = "saveComment";
        String[] arrStrings = new String[]{"post_id" + post_id, "comment_content" + comment_content, "at_cus_id" + at_cus_id, "at_cus_name" + at_cus_name, "customer_id" + customer_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("post_id", post_id);
        params.put("comment_content", comment_content);
        params.put("at_cus_id", at_cus_id);
        params.put("at_cus_name", at_cus_name);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.articleSaveComment).params(params).build().execute(callBack);

    }

    /**
     * 搜索
     *
     * @param callBack
     */
    public void getHotSearch(final StringCallback callBack) {
        // A POST with no fields at all: no stored values and no getMd5s step.
        OkHttpUtils.post().url(HttpUrls.getHotSearch).build().execute(callBack);
    }

    /**
     * 商品搜索
     */
    public void getSearchGoods2(String category_ids, String keywords, String page, String orderSort, String filterType, String filterValue, final StringCallback callBack) {
        // Reads no stored ids. keywords is posted as keyword and orderSort as sort, while the
        // strings keep the argument names, e.g. "keywordstea".
        String controller = "search";
        String method = "goods";
        String[] arrStrings = new String[]{"category_ids" + category_ids, "keywords" + keywords, "page" + page, "orderSort" + orderSort, "filterType" + filterType, "filterValue" + filterValue};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("category_ids", category_ids);
        params.put("keyword", keywords);
        params.put("page", page);
        params.put("sort", orderSort);
        params.put("filterType", filterType);
        params.put("filterValue", filterValue);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.goodssearch).params(params).build().execute(callBack);
    }

    /**
     * 商品筛选推荐类型
     *
     * @param category_id
     * @param callBack
     */
    public void goodsSearchOptions(String keyword, String category_id, final StringCallback callBack) {
        // Two strings, category_id then keyword, with both values posted and no stored ids.
        String controller = "search";
        String method = "filters";
        String[] arrStrings = new String[]{"category_id" + category_id, "keyword" + keyword};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("keyword", keyword);
        params.put("category_id", category_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.SearchOptions).params(params).build().execute(callBack);
    }

    /**
     * Posts page and keyword without reading any stored value.
     */
    public void getSearchPosts(String page, String keyword, final StringCallback callBack) {
        String controller = "search";
        String method = "posts";
        String[] arrStringsList = new String[]{"page" + page, "keyword" + keyword};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStringsList);
        params.put("page", page);
        params.put("keyword", keyword);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSearchPosts).params(params).build().execute(callBack);
    }

    /**
     * Like getSearchPosts but adds the stored ids to the strings; only page and keyword are
     * posted.
     */
    public void getSearchUsers(String page, String keyword, final StringCallback callBack) {
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "search";
        String method = "users";
        String[] arrStringsList = new String[]{"page" + page, "keyword" + keyword, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStringsList);
        params.put("page", page);
        params.put("keyword", keyword);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getSearchUsers).params(params).build().execute(callBack);
    }

    /**
     * 收藏
     *
     * @param type
     * @param cnt_id
     * @param is_collect
     * @param callBack
     */
    public void userCollection(String type, String cnt_id, String is_collect, final StringCallback callBack) {
        // Posts type, cnt_id and is_collect; the strings also place the stored ids between cnt_id
        // and is_collect.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "collect";
        String[] arrStrings = new String[]{"type" + type, "cnt_id" + cnt_id, "user_id" + user_id, "device_id" + device_id, "is_collect" + is_collect};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrStrings);
        params.put("type", type);
        params.put("cnt_id", cnt_id);
        params.put("is_collect", is_collect);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.userCollection).params(params).build().execute(callBack);
    }

    /**
     * 获取收藏
     *
     * @param type
     * @param page     页码
     * @param callBack
     */
    public void userCollectionList(String type, String page, final StringCallback callBack) {
        // Posts type and page under method collectList.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "collectList";
        String[] strings = new String[]{"type" + type, "page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("type", type);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.userCollectionList).params(params).build().execute(callBack);
    }

    /**
     * 我的消息
     *
     * @param time
     * @param callBack
     */
    public void getMessageTips(String time, final StringCallback callBack) {
        // time is passed through as given and posted; its format is the caller's choice.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "messageTips";
        String[] strings = new String[]{"time" + time, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("time", time);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getMessageTips).params(params).build().execute(callBack);
    }

    /**
     * 文章评论列表
     *
     * @param post_id  文章ID
     * @param page     页码
     * @param callBack
     */
    public void getArticleComment(String post_id, String page, final StringCallback callBack) {
        // Posts post_id and page under controller article, method comments.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "article";
        String method = "comments";
        String[] arrstrings = new String[]{"post_id" + post_id, "page" + page, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, arrstrings);
        params.put("post_id", post_id);
        params.put("page", page);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getArticleComment).params(params).build().execute(callBack);
    }

    /**
     * 编辑活动
     *
     * @param id
     * @param address_id
     * @param cost
     * @param title
     * @param cover
     * @param content
     * @param starttime
     * @param endtime
     * @param province_id
     * @param province_name
     * @param city_id
     * @param city_name
     * @param area_id
     * @param area_name
     * @param address
     * @param enrollment
     * @param telphone
     * @param lastend
     * @param extra_info
     * @param callBack
     */
    public void postEditActive(String id, String address_id, String cost, String title, String cover,
                               String content, String starttime, String endtime, String province_id,
                               String province_name, String city_id, String city_name, String area_id,
                               String area_name, String address, String enrollment, String telphone,
                               String lastend, String extra_info, final StringCallback callBack) {
        // Twenty-one strings: the nineteen arguments plus the stored ids as user_id and device_id,
        // inserted after cost. The nineteen arguments are then posted by the same names.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "edit";
        String[] strings = new String[]{"id" + id, "address_id" + address_id, "cost" + cost, "user_id" + user_id, "device_id" + device_id,
                "title" + title, "cover" + cover, "content" + content, "starttime" + starttime, "endtime" + endtime, "province_id" + province_id
                , "province_name" + province_name, "city_id" + city_id, "city_name" + city_name, "area_id" + area_id, "area_name" + area_name,
                "address" + address, "enrollment" + enrollment, "telphone" + telphone, "lastend" + lastend, "extra_info" + extra_info};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("id", id);
        params.put("address_id", address_id);
        params.put("cost", cost);
        params.put("title", title);
        params.put("cover", cover);
        params.put("content", content);
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        params.put("province_id", province_id);
        params.put("province_name", province_name);
        params.put("city_id", city_id);
        params.put("city_name", city_name);
        params.put("area_id", area_id);
        params.put("area_name", area_name);
        params.put("address", address);
        params.put("enrollment", enrollment);
        params.put("telphone", telphone);
        params.put("lastend", lastend);
        params.put("extra_info", extra_info);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.postEditActive).params(params).build().execute(callBack);

    }

    /**
     * 获取活动列表
     *
     * @param page
     * @param type
     * @param status
     * @param callBack
     */
    public void getActiveList(String page, String type, String status, final StringCallback callBack) {
        // Posts page, type and status; the strings place the stored ids between page and type.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "list";
        String[] strings = new String[]{"page" + page, "user_id" + user_id, "device_id" + device_id, "type" + type, "status" + status};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("page", page);
        params.put("type", type);
        params.put("status", status);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getActivityList).params(params).build().execute(callBack);
    }

    /**
     * 活动预览
     *
     * @param activity_id
     * @param callBack
     */
    public void getActiveOverView(String activity_id, final StringCallback callBack) {
        // Posts activity_id under method overview.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "overview";
        String[] strings = new String[]{"activity_id" + activity_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("activity_id", activity_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getActiveOverView).params(params).build().execute(callBack);
    }

    /**
     * 删除活动
     * @param activity_id 活动ID
     * @param callBack
     */
    public void deleteActive (String activity_id,StringCallback callBack){
    // Posts activity_id under method delete; strings are activity_id, user_id, device_id.
    String user_id=SharePreferceUtils.getString("customer_id");
    String device_id=SharePreferceUtils.getString("device_id");
    String controller="activity";
    String method="delete";
    String [] strings=new String[]{"activity_id"+activity_id,"user_id"+user_id,"device_id"+device_id};
    Map <String,String >params =HeaderHelper.getMd5s(controller,method,strings);
    params.put("activity_id",activity_id);
    PostFormBuilder builder=OkHttpUtils.post();
    builder.url(HttpUrls.deleteActive).params(params).build().execute(callBack);
}

    /**
     * 活动详情
     * @param activity_id
     * @param callBack
     */
public void activiteDetail (String activity_id,StringCallback callBack){
    // Same three strings as deleteActive, with method detail and address HttpUrls.ActiveDetail.
    String user_id=SharePreferceUtils.getString("customer_id");
    String device_id=SharePreferceUtils.getString("device_id");
    String controller="activity";
    String method="detail";
    String[] strings=new String[]{"activity_id"+activity_id,"user_id"+user_id,"device_id"+device_id};
    Map <String,String >params=HeaderHelper.getMd5s(controller,method,strings);
    params.put("activity_id",activity_id);
    PostFormBuilder builder=OkHttpUtils.post();
    builder.url(HttpUrls.ActiveDetail).params(params).build().execute(callBack);
}

    /**
     * 活动报名
     *
     * @param activity_id
     * @param name
     * @param gender
     * @param telphone
     * @param extra_info  json
     * @param callBack
     */
    public void activiteEnroll(String activity_id, String name, String gender, String telphone, String extra_info, final StringCallback callBack) {
        // Seven strings and five posted fields. gender and telphone are sent as given text.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "enroll";
        String[] strings = new String[]{"activity_id" + activity_id, "user_id" + user_id, "device_id" + device_id, "name" + name, "gender" + gender, "telphone" + telphone, "extra_info" + extra_info};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("activity_id", activity_id);
        params.put("name", name);
        params.put("gender", gender);
        params.put("telphone", telphone);
        params.put("extra_info", extra_info);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.ActiveEnroll).params(params).build().execute(callBack);
    }

    /**
     * 上传活动图片
     *
     * @param activity_id 活动ID
     * @param sort
     * @param url         上传的图片路径
     * @param callBack
     */
    public void uploadActiviteImage(String activity_id, String sort, String url, final Callback callBack) {
        // Sends the image address as the text field url; no file body is attached, unlike
        // FuncSaveAppLog.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "uploadImage";
        String[] strings = new String[]{"activity_id" + activity_id, "user_id" + user_id, "device_id" + device_id, "sort" + sort, "url" + url};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("activity_id", activity_id);
        params.put("sort", sort);
        params.put("url", url);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.uploadActiviteImage).params(params).build().execute(callBack);

    }

    /**
     * 活动预览的报名列表
     *
     * @param activity_id
     * @param callBack
     */
    public void activiteEnrollments(String activity_id, final Callback callBack) {
        // Takes a plain Callback. activity_id is the only posted field, under method enrollments.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "enrollments";
        String[] strings = new String[]{"activity_id" + activity_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("activity_id", activity_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.activiteEnrollments).params(params).build().execute(callBack);
    }

    /**
     * 导出报名列表
     *
     * @param activity_id
     * @param email
     * @param callBack
     */
    public void exportEnrollments(String activity_id, String email, final Callback callBack) {
        // Posts activity_id and email under method export_enrollments.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "export_enrollments";
        String[] strings = new String[]{"activity_id" + activity_id, "user_id" + user_id, "device_id" + device_id, "email" + email};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("activity_id", activity_id);
        params.put("email", email);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.exportEnrollments).params(params).build().execute(callBack);
    }

    /**
     * 修改活动
     *
     * @param activity_id
     * @param callBack
     */
    public void ActiviteModify(String activity_id, final Callback callBack) {
        // Posts activity_id under method modify.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "activity";
        String method = "modify";
        String[] strings = new String[]{"activity_id" + activity_id, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("activity_id", activity_id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.ActiviteModify).params(params).build().execute(callBack);
    }

    /**
     * 扫描二维码或者条形码
     *
     * @param string
     * @param callBack
     */

    public void payScanQrCode(String string, final Callback callBack) {
        // The scanned text is posted under the field name string, and joined as "string" plus the
        // text.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "pay";
        String method = "scan_qrcode";
        String[] strings = new String[]{"string" + string, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("string", string);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.payScanQrCode).params(params).build().execute(callBack);
    }

    /**
     * 创建扫码支付订单
     *
     * @param pay_type
     * @param amount
     * @param coupon
     * @param string
     * @param callBack
     */
    public void createScanOrder(String pay_type, String amount, String coupon, String string, final Callback callBack) {
        // Posts pay_type, amount, coupon and string. amount is text, so its number format is fixed
        // by the caller.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "create_scan_order";
        String[] strings = new String[]{"pay_type" + pay_type, "user_id" + user_id, "device_id" + device_id, "amount" + amount, "coupon" + coupon, "string" + string};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("pay_type", pay_type);
        params.put("amount", amount);
        params.put("coupon", coupon);
        params.put("string", string);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.createScanOrder).params(params).build().execute(callBack);
    }

    /**
     * 支付订单查询
     *
     * @param order_sn
     * @param callBack
     */
    public void OrderQuery(String order_sn, final StringCallback callBack) {
        // Posts order_sn under controller order, method query.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "order";
        String method = "query";
        String[] strings = new String[]{"order_sn" + order_sn, "user_id" + user_id, "device_id" + device_id};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("order_sn", order_sn);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.OrderQuery).params(params).build().execute(callBack);
    }

    /**
     * 分享完成
     *
     * @param type
     * @param object_id
     * @param sns
     * @param callBack
     */
    public void FuncSharelog(String type, String object_id, String sns, final StringCallback callBack) {
        // Posts type, object_id and sns; the strings also hold the stored ids between type and
        // object_id.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "func";
        String method = "sharelog";
        String[] strings = new String[]{"type" + type, "user_id" + user_id, "device_id" + device_id, "object_id" + object_id, "sns" + sns};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("type", type);
        params.put("object_id", object_id);
        params.put("sns", sns);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.FuncSharelog).params(params).build().execute(callBack);
    }

    /**
     * @param type 类型
     * @param callBack
     */
    public void FuncLaunch (String type, final StringCallback callBack){
        // app_type is fixed to "2" for every call, whatever the caller passes.
        String user_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="func";
        String method="launch";
        // "app_type2" is the joined form of the name app_type with the fixed value "2" that is
        // posted below.
        String [] strings=new String[]{"type"+type,"user_id"+user_id,"device_id"+device_id,"app_type2"};
        Map<String,String> params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("type",type);
        params.put("app_type","2");
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.FuncLaunch).params(params).build().execute(callBack);
    }

    /**
     * 日志保存
     * @param path 文件路径
     * @param callBack
     */
    public void FuncSaveAppLog (String path ,final StringCallback callBack){
        // Uploads one file as a form part named log, keyed by the file's own name, plus appType
        // "1". new File does not check that the path exists, and a null path throws
        // NullPointerException here.
        File file=new File(path);
        Map<String,File> files=new HashMap<>();
        files.put(file.getName(),file);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.funcsaveAppLog).files("log",files).addParams("appType","1").build().execute(callBack);
    }

    /**
     * 获取视频列表
     * @param type
     * @param page
     * @param callBack
     */
    public void getArticleVideo (String type,String page,final StringCallback callBack){
        // Uses the same home/get_posts_list pair as getPostsLists but posts type and page to
        // HttpUrls.getArticleVideo.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="home";
        String method="get_posts_list";
        String [] strings=new String []{"type"+type,"page"+page,"customer_id"+customer_id,"device_id"+device_id};
        Map<String,String>params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("page",page);
        params.put("type",type);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getArticleVideo).params(params).build().execute(callBack);
    }

    /**
     * 更新帖子浏览数
     * @param post_id 帖子id
     * @param callBack
     */
    public void updateArticleCount (String post_id,final StringCallback callBack){
        // Posts post_id under controller article, method updateView.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="article";
        String method="updateView";
        String [] strings =new String [] {"post_id"+post_id,"customer_id"+customer_id,"device_id"+device_id};
        Map <String,String > params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("post_id",post_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getArticleView).params(params).build().execute(callBack);
    }

    /**
     * 删除回复
     * @param article_id
     * @param callBack
     */
    public void ArticleDelComment (String article_id,final StringCallback callBack){
        // The argument is sent under the name id, both in the strings ("id" plus the value) and as
        // the posted field.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="article";
        String method ="delComment";
        String [] strings=new String[]{"id"+article_id,"customer_id"+customer_id,"device_id"+device_id};
        Map <String ,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",article_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getArticleDelComment).params(params).build().execute(callBack);
    }

    /**
     * 获取门店的分类
     * @param callBack
     */
    public void CategoryLists (final StringCallback callBack){
        // Two strings, the stored ids, and no posted fields.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="category";
        String method="lists";
        String [] strings=new String[] {"customer_id"+customer_id,"device_id"+device_id};
        Map<String ,String >params=HeaderHelper.getMd5s(controller,method,strings);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getCategoryLists).params(params).build().execute(callBack);
    }

    /**
     * 根据门店ID获取门店的信息
     * @param brand_type 门店id
     * @param callBack
     */
    public void CategoryShop (String brand_type,final StringCallback callBack){
        // Posts brand_type; the strings are brand_type, customer_id, device_id.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="category";
        String method="shop";
        String [] strings=new String[]{"brand_type"+brand_type,"customer_id"+customer_id,"device_id"+device_id};
        Map <String,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("brand_type",brand_type);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getCategoryShop).params(params).build().execute(callBack);
    }
    /**
     * category_id is joined under the name id in the strings but posted under the name
     * category_id.
     */
    public void goodsCategoryChild (String category_id,final StringCallback callBack){
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="goods";
        String method="categoryChild";
        String [] strings=new String[]{"id"+category_id,"customer_id"+customer_id,"device_id"+device_id};
        Map <String,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("category_id",category_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.goodsCategoryChild).params(params).build().execute(callBack);
    }


    /**
     * 删除的评论
     * @param article_id
     * @param callBack
     */
    public void SnsDelComment (String article_id,final StringCallback callBack){
        // Same shape as ArticleDelComment, but under controller sns and address
        // HttpUrls.getSnsDelComment.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="sns";
        String method ="delComment";
        String [] strings=new String[]{"id"+article_id,"customer_id"+customer_id,"device_id"+device_id};
        Map <String ,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",article_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getSnsDelComment).params(params).build().execute(callBack);
    }

    /**
     * 修改活动报名的审核状态
     * @param activity_id 活动ID
     * @param enroll_status 状态
     * @param callBack
     */
    public void activityChangeEnrollStatus (String activity_id, String enroll_status ,final StringCallback callBack){
        // Posts activity_id, enroll_status and the stored id as user_id.
        String customer_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="activity";
        String method ="changeEnrollStatus";
        String [] strings =new String[]{"activity_id"+activity_id,"enroll_status"+enroll_status,"user_id"+customer_id,"device_id"+device_id};
        Map <String ,String > params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("activity_id",activity_id);
        params.put("enroll_status",enroll_status);
        params.put("user_id",customer_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.activityChangeEnrollStatus).params(params).build().execute(callBack);
    }

    /**
     * 获取商品分类
     * @param callBack
     */
    public void queryGoodsByPage(final StringCallback callBack) {
        // No arguments besides the callback. The strings hold the stored ids under user_id and
        // device_id.
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "goods";
        String method = "category";
        String[] strings =new String[]{"user_id" +customer_id,"device_id"+ device_id};
        Map <String,String>params = HeaderHelper.getMd5s(controller,method,strings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.queryGoodsByPage).params(params).build().execute(callBack);
    }

    /**
     * Sends four fields with no stored ids and no getMd5s step. The anonymous StringCallback has
     * empty bodies, so neither success nor failure reaches the caller.
     */
    public void logClickCount(String column ,String type,String content,String other ){
        Map<String,String> params = new HashMap<>();
        params.put("column",column);
        params.put("type",type);
        params.put("content",content);
        params.put("other",other);
        PostFormBuilder builder= OkHttpUtils.post();
        builder.url(HttpUrls.logClickCount).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }
    /**
     * 签到
     * @param callBack
     */
    public void funcDailySign(final StringCallback callBack) {
        // getMd5s gets an empty array, and nothing else is put before posting.
        String controller = "func";
        String method = "daily_sign";
        String [] strings={};
        Map <String,String> params = HeaderHelper.getMd5s(controller,method,strings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.funcDailySign).params(params).build().execute(callBack);
    }
    /**
     * @param callBack 获取主页信息
     */
    public void mainIconRequest(final StringCallback callBack){
        // Same empty-array shape as funcDailySign, under controller app and method icons.
        String controller = "app";
        String method  = "icons";
        String []strings ={};
        Map <String,String> params = HeaderHelper.getMd5s(controller,method,strings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.appIcons).params(params).build().execute(callBack);
    }
    /**
     * width and height become decimal text through + "", so 1080 and 1920 are posted as "1080" and
     * "1920". The array given to getMd5s is empty.
     */
    public void funcAd(int width, int height, final StringCallback callBack){
        String controller = "func";
        String method = "ad";
        String []strings={};
        Map<String,String> params = HeaderHelper.getMd5s(controller,method,strings);
        params.put("width",width+"");
        params.put("height",height+"");
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.funcAd).params(params).build().execute(callBack);
    }

    /**
     * 获取优惠券列表
     * @param good_ids
     * @param type
     * @param order_amount
     * @param callBack
     */
    public void getCouponList(String good_ids, String type, String order_amount , final StringCallback callBack) {
        // Posts good_ids, type and order_amount; the strings also hold the stored ids.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "user";
        String method = "getCouponList";
        String[] strings = new String[]{"user_id"+user_id, "good_ids"+good_ids, "device_id"+device_id, "type"+type, "order_amount"+order_amount};
        Map<String, String> params = HeaderHelper.getMd5s(controller, method, strings);
        params.put("good_ids", good_ids);
        params.put("type", type);
        params.put("order_amount", order_amount);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.getCouponList).params(params).build().execute(callBack);
    }

    /**
     * 检测环境
     * @param callBack
     */
    public void checkEnv(final StringCallback callBack) {
        // An empty string array and no extra fields, under controller func and method checkEnv.
        String controller = "func";
        String method = "checkEnv";
        String[] strings =new String[]{};
        Map <String,String>params = HeaderHelper.getMd5s(controller,method,strings);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HttpUrls.checkEnv).params(params).build().execute(callBack);
    }

    /**
     * 获取订单的商品列表
     * @param order_id
     * @param callBack
     */
    public void getOrderGoodsList(String order_id,final StringCallback callBack) {
        // Reads no stored ids; the single string is order_id, which is also posted.
        String controller = "order";
        String method = "getOrderGoodsList";
        String[] strings =new String[]{"order_id"+order_id};
        Map <String,String>params = HeaderHelper.getMd5s(controller,method,strings);
        params.put("order_id",order_id);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(HttpUrls.getOrderGoodsList).params(params).build().execute(callBack);
    }

    /**
     * 首页的关注
     * @param page
     * @param callBack
     */
    public void getSnsattention (String page,final StringCallback callBack ){
        // Posts page under controller sns and method attention.
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="sns";
        String method="attention";
        String [] strings= new String[]{"page"+page,"user_id"+user_id,"device_id"+device_id};
        Map <String,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("page",page);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getSnsattention).params(params).build().execute(callBack);
    }

    /**
     * 获取文章父栏目类别
     * @param type 类别
     * @param callBack
     */
    public void getsubCategory (String type, final StringCallback callBack){
        // Posts type under controller article and method subCategory.
        String user_id=SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="article";
        String method="subCategory";
        String [] strings=new String[]{"type"+type,"user_id"+user_id,"device_id"+device_id};
        Map <String,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("type",type);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getsubCategory).params(params).build().execute(callBack);
    }

    /**
     * 获取竞拍出价详情
     * @param id 竞拍ID
     * @param callBack
     */
    public void getAuctionBidDetail(String id, final StringCallback callBack)
    {
        // Posts id under controller auction and method bidDetail.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "auction";
        String method = "bidDetail";
        String [] strings= new String[]{"id"+id,"user_id"+user_id,"device_id"+device_id};
        Map<String,String>params= HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionBidDetail).params(params).build().execute(callBack);
    }

    public void getAuctionBidRecords(String id,final String index, final StringCallback callBack)
    {
        // Posts id and index. index is not among the strings, which hold id and the stored ids.
        String user_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String controller = "auction";
        String method = "detail";
        String [] strings = new String[]{"id"+id,"user_id"+user_id,"device_id"+device_id};
        Map<String,String>params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",id);
        params.put("index",index);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionBidRecords).params(params).build().execute(callBack);
    }

    /**
     * 获取用户的竞拍状态
     * @param id
     * @param callBack
     */
    public void getAuctionStatus(String id,final StringCallback callBack){
        // Posts id under method status; the strings are id, user_id and device_id.
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="auction";
        String method="status";
        String [] strings=new String[]{"id"+id,"user_id"+user_id,"device_id"+device_id};
        Map <String ,String>params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionStatus).params(params).build().execute(callBack);
    }
    /**
     * Posts id and price; the three strings are id and the stored ids.
     */
    public void getAuctionBid(String id,final String price,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="auction";
        String method="bid";
        String [] strings=new String[]{"id"+id,"user_id"+user_id,"device_id"+device_id};
        Map <String ,String>params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",id);
        params.put("price",price);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionBid).params(params).build().execute(callBack);
    }

    /**
     * 获取竞拍列表
     * @param page
     * @param callBack
     */
    public void getAuctionList(String page,final StringCallback callBack){
        // Posts page under controller auction and method list.
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="auction";
        String method="list";
        String [] strings = new String[]{"page"+page,"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params=  HeaderHelper.getMd5s(controller,method,strings);
        params.put("page",page);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionList).params(params).build().execute(callBack);
    }
    /**
     * Same controller and method as getAuctionBidRecords, but without index and posted to
     * HttpUrls.auctionDetail.
     */
    public void getAuctionDetail (String id,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="auction";
        String method="detail";
        String [] strings =new String[]{"id"+id,"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("id",id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionDetail).params(params).build().execute(callBack);
    }
    /**
     * Posts auction_id and pay_type under controller order and method create_bail_order.
     */
    public void createBailOrder (String auction_id,final String pay_type, final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="order";
        String method ="create_bail_order";
        String [] strings = new String[]{"auction_id"+auction_id,"user_id"+user_id,"device_id"+device_id,"pay_type"+pay_type};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("auction_id",auction_id);
        params.put("pay_type",pay_type);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.createBailOrder).params(params).build().execute(callBack);
    }
    /**
     * Reuses the create_bail_order method name. It posts auction_id and delivery_id to
     * HttpUrls.orderAuctionConfim.
     */
    public void orderAuctionConfim(String auction_id,final String delivery_id,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="order";
        String method ="create_bail_order";
        String [] strings=new String[]{"delivery_id"+delivery_id,"auction_id"+auction_id,"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("auction_id",auction_id);
        params.put("delivery_id",delivery_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.orderAuctionConfim).params(params).build().execute(callBack);
    }
    /**
     * Also under create_bail_order. It posts auction_id, pay_type and delivery_id to
     * HttpUrls.createAuctionOrder.
     */
    public void createAuctionOrder (String auction_id,final String delivery_id,final String pay_type,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="order";
        String method ="create_bail_order";
        String [] strings = new String[]{"auction_id"+auction_id,"user_id"+user_id,"device_id"+device_id,"pay_type"+pay_type,"delivery_id"+ delivery_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("auction_id",auction_id);
        params.put("pay_type",pay_type);
        params.put("delivery_id",delivery_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.createAuctionOrder).params(params).build().execute(callBack);
    }

    //众筹

    /**
     * 众筹列表
     * @param page
     * @param callBack
     */
    public void getCrowdList(final String page,final StringCallback callBack){
        // The strings hold only the stored ids, and page is added to the map afterwards.
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="order";
        String method ="create_bail_order";
        String [] strings =new String[]{"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("page",page);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getCrowdList).params(params).build().execute(callBack);
    }

    /**
     * 下单确认
     * @param crowd_id
     * @param goods_id
     * @param devliery_id
     * @param buy_num
     * @param callBack
     */
    public void orderCrowdConfim (final String crowd_id,final String goods_id,final String devliery_id, final String buy_num,final StringCallback callBack){
        // The argument devliery_id is posted and joined under the name delivery_id.
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="order";
        String method ="crowd_confirm";
        String [] strings=new String[]{"crowd_id"+crowd_id,"user_id"+user_id,"device_id"+device_id,"goods_id"+goods_id,"buy_num"+buy_num,"delivery_id"+devliery_id};
        Map <String ,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("crowd_id",crowd_id);
        params.put("buy_num",buy_num);
        params.put("delivery_id",devliery_id);
        params.put("goods_id",goods_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.orderCrowdConfim).params(params).build().execute(callBack);
    }

    /**
     * 创建众筹订单
     * @param crowd_id
     * @param pay_type
     * @param goods_id
     * @param buy_num
     * @param delivery_id
     * @param callBack
     */
    public void createCrowdOrder(String crowd_id, String pay_type, String goods_id, String buy_num, String delivery_id, final StringCallback callBack){
        // Seven strings and five posted fields under method create_crowd_order.
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="order";
        String method ="create_crowd_order";
        String [] strings = new String []{"crowd_id"+crowd_id,"user_id"+user_id,"device_id"+device_id,"pay_type"+pay_type,"goods_id"+goods_id,"buy_num"+buy_num,"delivery_id"+delivery_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("crowd_id",crowd_id);
        params.put("pay_type",pay_type);
        params.put("goods_id",goods_id);
        params.put("buy_num",buy_num);
        params.put("delivery_id",delivery_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.createCrowdOrder).params(params).build().execute(callBack);
    }
    /**
     * Posts crowd_id; the strings are only the two stored ids.
     */
    public void crowdShare (String crowd_id,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="crowd";
        String method ="share";
        String [] strings =new String[]{"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("crowd_id",crowd_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.crowdShare).params(params).build().execute(callBack);
    }
    /**
     * Same shape as crowdShare under controller auction, posting auction_id.
     */
    public void auctionShare (String auction_id ,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller="auction";
        String method="share";
        String [] strings=new String[]{"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        params.put("auction_id",auction_id);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.auctionShare).params(params).build().execute(callBack);
    }

    /**
     * Two strings, the stored ids, with nothing else posted.
     */
    public void getAccountBindList(final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="user";
        String method="accountBindList";
        String [] strings = new String [] {"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params =HeaderHelper.getMd5s(controller,method,strings);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.getAccountBindList).params(params).build().execute(callBack);
    }
    /**
     * Posts type; the strings are only user_id and device_id.
     */
    public void gethareInfo(final String type,final StringCallback callBack){
        String user_id =SharePreferceUtils.getString("customer_id");
        String device_id=SharePreferceUtils.getString("device_id");
        String controller ="app";
        String method ="shareInfo";
        String [] strings =new String[]{"user_id"+user_id,"device_id"+device_id};
        Map <String ,String >params=HeaderHelper.getMd5s(controller,method,strings);
        params.put("type",type);
        PostFormBuilder builder=OkHttpUtils.post();
        builder.url(HttpUrls.gethareInfo).params(params).build().execute(callBack);
    }
}
