// Stand-in for OkGo 2.x (no registry serves it): only the members this app calls.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST. Body: the upRequestBody body when set; else the upJson text when set; else multipart
 * when a file was added (the string params as fields); else a form of the params; else empty.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * A file part named by the key; the request becomes multipart.
     */
    public PostRequest params(String key, File file) {
        if (file != null) {
            files.put(key, file);
        }
        return this;
    }

    /**
     * The body as JSON text; null leaves the body as it would be without it.
     */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * The body as given; when set it is sent in place of any other.
     */
    public PostRequest upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, HttpUrl.Builder urlBuilder) {
        return builder.url(urlBuilder.build()).post(requestBody()).build();
    }

    private RequestBody requestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                File f = file.getValue();
                multipart.addFormDataPart(file.getKey(), f.getName(), RequestBody.create(mediaTypeOf(f), f));
            }
            return multipart.build();
        }
        if (!params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        return RequestBody.create(null, new byte[0]);
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
