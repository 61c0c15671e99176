package com.pritania.word.okhttp.builder;

import com.pritania.word.okhttp.request.OtherRequest;
import com.pritania.word.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST request. Without files the parameters are sent url-encoded (FormBody); with files the body
 * is multipart/form-data, one text part per parameter and one file part per file.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /** Form part name of the files, and the files keyed by the file name sent with each. */
    private String fileKey;
    private Map<String, File> files;

    public PostFormBuilder files(String key, Map<String, File> files) {
        this.fileKey = key;
        this.files = files;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(buildBody(), null, "POST", url, tag, null, headers, id).build();
    }

    private RequestBody buildBody() {
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), valueOf(entry.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
            }
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            String fileName = entry.getKey();
            String type = URLConnection.guessContentTypeFromName(fileName);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(fileKey, fileName, RequestBody.create(mediaType, entry.getValue()));
        }
        return multipart.build();
    }

    /** A form value that is null is sent as an empty one. */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
