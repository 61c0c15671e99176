/*
 * Adapts OkHttp's Callback so that a subclass receives each outcome as onSuccess(ApiResult) or
 * onFailed(int) on the main thread, through one Handler bound to the main Looper. onResponse reads
 * and logs the body, then parses it with JsonUtil into an ApiResult and routes it. Token error
 * codes go to jumpToLogin and reach neither subclass callback. Every other parsed result is passed
 * to onSuccess, after a message is shown when errcode is not RESULT_OK. Transport errors, a null
 * response, an empty body, a parse exception and a null result each end in onFailed with a type
 * code.
 */
package com.pritania.word.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pritania.word.utils.JsonUtil;
import com.pritania.word.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectHttpResponseHandler  implements Callback {
    /**
     * Shared by all instances; the first constructor call creates it, and later constructors find
     * it already set and reuse it.
     */
    private static Handler handler;


    public ObjectHttpResponseHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public abstract void onSuccess(ApiResult apiResult);

    /**
     * Called with the raw Response on the callback thread, not the main thread, before the body is
     * read. An override must leave the body unread, because it can be consumed only once and is
     * read right after this call.
     */
    public void onSuccess(Response response) {

    }
    /**
     * Receives the failure type: 0 for a transport error or unreadable body, 1 for a null
     * response, 2 for an empty body, 3 for an exception while parsing, 4 when parsing returned
     * null. Every call to it is posted to the main thread.
     */
    public abstract void onFailed(int type);

    @Override
    public void onFailure(Call call, final IOException e) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("OkHttp", e.getMessage());
                // The null check comes first because each later branch calls contains on the
                // message.
                if (e.getMessage()==null){
                    showSnackBar("网络连接失败， 请检查您的网络");
                }else{

                    if (e.getMessage().contains("connect timed out") ){
                        showSnackBar("连接超时，请稍后再试");
                    }else if(e.getMessage().contains("timeout")){
                        showSnackBar("连接超时，请稍后再试");
                    }
                    else if(e.getMessage().contains("Failed to connect to")){
                        showSnackBar("网络连接失败， 请检查您的网络");
                    }else{
                        showSnackBar("网络连接失败， 请检查您的网络");
                    }
                }
                onFailed(0);
            }

        });
    }


    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response!=null){
            onSuccess(response);

            String body;
            try {
                body = response.body().string();
            } catch (IOException e) {
                // A body that cannot be read is handled as a transport failure, so the subclass
                // receives onFailed(0) on the main thread.
                onFailure(call, e);
                return;
            }

            // This parse only chooses how the body is logged, as a JSON object or as raw text; its
            // outcome has no effect on the routing below.
            try {
                JSONObject obj = new JSONObject(body);
                LogUtils.e("OkHttp", "response - " + obj);
            } catch (JSONException e) {
                LogUtils.e("OkHttp", body);
            }

            if (!TextUtils.isEmpty(body)){
                try{
                    final ApiResult apiResult = JsonUtil.toObject(body, ApiResult.class);
                    if (apiResult!=null){
                        // these error codes send the user back to login
                        if (apiResult.getErrcode()==ApiResult.TOKEN_INVALID){
                            jumpToLogin("登录过期");
                        }else if (apiResult.getErrcode()==ApiResult.TOKEN_CONFLICT){
                            jumpToLogin("账号异地登录");
                        }else if (apiResult.getErrcode()==ApiResult.TOKEN_NULL){
                            jumpToLogin("用户未登录");
                        }else if (apiResult.getErrcode()==ApiResult.TOKEN_EMPTY){
                            jumpToLogin("用户未登录");
                        }else{
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (apiResult.getErrcode()!=ApiResult.RESULT_OK) {

                                        // An errcode of 1, or a code with no non-empty text in
                                        // ErrorCode.codeList, shows the server's errmsg; any other
                                        // code shows the mapped text. For example, errcode 1 shows
                                        // errmsg even when codeList has an entry for 1.
                                        if (1==apiResult.getErrcode()||TextUtils.isEmpty(ErrorCode.codeList.get(apiResult.getErrcode()))){
                                            showSnackBar(apiResult.getErrmsg());
                                        }else{
                                            showSnackBar(ErrorCode.codeList.get(apiResult.getErrcode()));
                                        }
                                    }
                                    // Also reached for error codes, after the message is shown, so
                                    // subclasses must check getErrcode themselves.
                                    onSuccess(apiResult);
                                }
                            });
                        }

                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar("请求数据失败");
                                onFailed(4);
                            }
                        });

                    }
                }catch(Exception e){
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSnackBar("请求数据失败");
                            onFailed(3);
                        }
                    });

                }



            }else{

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSnackBar("请求数据失败");
                        onFailed(2);
                    }
                });
            }
        }else{
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showSnackBar("请求数据失败");
                    onFailed(1);
                }
            });
        }

    }



    private void jumpToLogin(String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private void showSnackBar(String message) {

    }
}
