/*
 * Callback that passes the raw response body through as a String after checking its code field,
 * and sends the user to the login screen when that code equals 444.
 */
package com.pritania.word.okhttp.callback;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.bean.BaseNetBean;
import com.pritania.word.utils.LogUtils;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so the string is kept in a variable and is both parsed
        // and returned.
        String string = response.body().string();
        LogUtils.e("test", "请求成功" + string);
        Gson gson = new GsonBuilder().create();
        // Only the common envelope is parsed here; subclasses still receive the full unparsed
        // text.
        BaseNetBean baseNetBean = gson.fromJson(string, new TypeToken<BaseNetBean>() {
        }.getType());
        if (baseNetBean.getCode()==444){
            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
        // The string is returned even after a 444, so the normal response handling still runs as
        // well.
        return string;
    }
}
