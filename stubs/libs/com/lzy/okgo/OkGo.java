// Stand-in for OkGo 2.x (no registry serves it): only the members this app calls.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point: one shared OkHttpClient, the common headers and the calls in flight per tag.
 * <p>
 * When the system property {@code server.url} is set (e.g. {@code http://127.0.0.1:8080}), every
 * request goes to its scheme, host and port, keeping its own path and query as written. The
 * property is read per request.
 */
public class OkGo {

    private static final long DEFAULT_TIMEOUT_SECONDS = 60;

    private static OkGo instance;

    private final OkHttpClient okHttpClient;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private final Map<Object, Set<Call>> callsByTag = new HashMap<>();

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(toServerUrl(chain.request()));
                    }
                })
                .build();
    }

    /**
     * Called from Application.onCreate; builds the shared client (the stand-in needs no context).
     */
    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * Headers sent with every later request; a request's own header of the same name wins.
     */
    public synchronized void addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.headersMap);
    }

    /**
     * Cancels the calls made with this tag; their callbacks are no longer delivered.
     */
    public void cancelTag(Object tag) {
        Set<Call> calls;
        synchronized (this) {
            calls = callsByTag.remove(tag);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    /**
     * A copy of the common headers (for the request stand-ins).
     */
    public synchronized Map<String, String> getCommonHeaders() {
        return new LinkedHashMap<>(commonHeaders);
    }

    /**
     * A call on the shared client, kept under the request's tag until {@link #finish(Call)}
     * (for the request and upload stand-ins).
     */
    public Call newCall(Request request) {
        Call call = okHttpClient.newCall(request);
        Object tag = request.tag();
        if (tag != null) {
            synchronized (this) {
                Set<Call> calls = callsByTag.get(tag);
                if (calls == null) {
                    calls = new LinkedHashSet<>();
                    callsByTag.put(tag, calls);
                }
                calls.add(call);
            }
        }
        return call;
    }

    /**
     * Forgets a call whose result has been delivered.
     */
    public synchronized void finish(Call call) {
        Object tag = call.request().tag();
        Set<Call> calls = tag == null ? null : callsByTag.get(tag);
        if (calls != null) {
            calls.remove(call);
            if (calls.isEmpty()) {
                callsByTag.remove(tag);
            }
        }
    }

    /**
     * Points the request at {@code server.url} when that property is set.
     */
    private static Request toServerUrl(Request request) throws IOException {
        String serverUrl = System.getProperty("server.url");
        if (serverUrl == null || serverUrl.trim().isEmpty()) {
            return request;
        }
        HttpUrl server = HttpUrl.parse(serverUrl.trim());
        if (server == null) {
            throw new IOException("server.url 无效：" + serverUrl);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
