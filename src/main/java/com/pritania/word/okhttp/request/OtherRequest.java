/*
 * Holds the parts of one request and turns them into an okhttp3 Request, wrapped in a RequestCall
 * with its id. build takes the address from buildUrl and the body from buildBody, and both branch
 * on withoutBody.
 */
package com.pritania.word.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method. GET and HEAD carry the parameters in the query string and no body;
 * the other methods send requestBody, else content as plain text, else an empty body.
 */
public class OtherRequest {
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final RequestBody requestBody;
    private final String content;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        // Rejecting a null url here makes the failure surface where the request is built rather
        // than inside buildUrl.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(buildUrl()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // OkHttp's method throws if GET or HEAD has a body, or if methods such as POST have none.
        // buildBody returns null exactly for GET and HEAD.
        builder.method(method, buildBody());
        return new RequestCall(builder.build(), id);
    }

    private HttpUrl buildUrl() {
        // HttpUrl.get throws IllegalArgumentException for an address it cannot parse; trim first
        // drops surrounding spaces.
        HttpUrl httpUrl = HttpUrl.get(url.trim());
        // For methods with a body, params are ignored here; PostFormBuilder passes null and puts
        // its parameters into the body instead.
        if (params == null || params.isEmpty() || !withoutBody()) {
            return httpUrl;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value becomes an empty parameter: {"q": null} gives "?q=".
            urlBuilder.addQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return urlBuilder.build();
    }

    private RequestBody buildBody() {
        if (withoutBody()) {
            return null;
        }
        if (requestBody != null) {
            return requestBody;
        }
        // For example, a DELETE with neither requestBody nor content sends an empty text/plain
        // body.
        return RequestBody.create(TEXT_PLAIN, content == null ? "" : content);
    }

    private boolean withoutBody() {
        return "GET".equals(method) || "HEAD".equals(method);
    }
}
