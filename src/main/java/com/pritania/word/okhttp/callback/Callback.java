package com.pritania.word.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result handler of one request. parseNetworkResponse runs on OkHttp's thread; onError,
 * onCodeError and onResponse run on the main thread. Exactly one of them is called per request:
 * onError when the request fails or its body cannot be parsed, onCodeError when the server
 * answers with an HTTP error status, onResponse with the parsed body otherwise.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * The server answered with an HTTP status outside 200..299: code is that status, message its
     * reason phrase. Nothing is done here; callers override it to end their loading state.
     */
    public void onCodeError(String code, String message) {
    }

    /**
     * Upload progress hook; this wrapper reports none, so it is only ever called by overrides
     * through super.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
