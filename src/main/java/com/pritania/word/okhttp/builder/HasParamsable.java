/*
 * Declares how a request builder receives parameters, as a whole map or as one key-value pair,
 * with each call returning the builder for chaining.
 */
package com.pritania.word.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);
}
