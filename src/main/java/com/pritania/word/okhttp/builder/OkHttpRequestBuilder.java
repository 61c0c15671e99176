package com.pritania.word.okhttp.builder;

import com.pritania.word.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Common part of the request builders: address, tag, headers, form or query parameters and the
 * id handed back to the callback.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
