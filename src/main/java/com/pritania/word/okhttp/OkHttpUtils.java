/*
 * Keeps one lazily created instance that holds an OkHttpClient with 10-second connect, read and
 * write timeouts and a Handler on the main looper. The static get and post methods hand out fresh
 * builders. A built request gets its Call from getOkHttpClient and passes it to execute, which
 * enqueues it and posts the outcome through the handler. Transport failures and parse exceptions
 * both reach the caller through sendError.
 */
package com.pritania.word.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.pritania.word.okhttp.builder.GetBuilder;
import com.pritania.word.okhttp.builder.PostFormBuilder;
import com.pritania.word.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point of the request builders. One OkHttpClient serves every request; results are
 * delivered to the callbacks on the main thread.
 */
public class OkHttpUtils {
    private static final long TIMEOUT_SECONDS = 10;
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-constructed instance.
     */
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Posting to this handler moves every callback invocation from OkHttp's worker thread to
        // the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                // This second check is needed because two threads can both pass the outer check;
                // without it the later one would create a second client.
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Enqueues call. A failed call or a body that parseNetworkResponse rejects goes to onError, an
     * HTTP error status to onCodeError, and the parsed body to onResponse.
     */
    public void execute(Call call, final Callback callback, final int id) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Status and reason phrase are read now, on the worker thread, because the
                        // posted Runnable runs later, after the finally block has closed the
                        // response.
                        final String code = String.valueOf(response.code());
                        final String message = response.message();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCodeError(code, message);
                            }
                        });
                        // The finally block still runs after this return, so the body is closed,
                        // and parseNetworkResponse is never reached for an error status.
                        return;
                    }
                    // Parsing happens here, before finally closes the body. If it throws, control
                    // jumps to the catch and onResponse is never posted.
                    final Object result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    // Catches anything thrown in the try, chiefly a parser exception, and reports
                    // it like a transport failure.
                    sendError(callback, call, e, id);
                } finally {
                    // Closing releases the connection. It is safe after posting because the
                    // Runnables only use values already read.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendError(final Callback callback, final Call call, final Exception e, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
