package com.pritania.word.okhttp.request;

import com.pritania.word.okhttp.OkHttpUtils;
import com.pritania.word.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request, ready to be sent once with execute.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Sends the request in the background; the callback hears the outcome on the main thread. */
    public void execute(Callback callback) {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        OkHttpUtils.getInstance().execute(call, callback, id);
    }
}
