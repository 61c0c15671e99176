/*
 * Collects query parameters and passes them, with url, tag, headers and id, to OtherRequest with
 * method "GET" and no body. OtherRequest then appends them to the query string.
 */
package com.pritania.word.okhttp.builder;

import com.pritania.word.okhttp.request.OtherRequest;
import com.pritania.word.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request; the parameters go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Replaces the whole map, dropping entries from earlier addParams calls.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            // LinkedHashMap keeps insertion order, so query parameters appear in the order added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
