// Stand-in for OkGo 2.x (no registry serves it): only the members this app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request being built; tag, headers and params return the request's own type so chains keep it.
 * Null header and param values are left out.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    /**
     * Marks the request so that OkGo.cancelTag can cancel it.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /**
     * The OkHttp request: URL, common headers then this request's headers, tag, method and body
     * (also used by the OkServer stand-in).
     */
    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return buildRequest(builder, HttpUrl.get(url).newBuilder());
    }

    /**
     * Sets the URL, method and body.
     */
    protected abstract Request buildRequest(Request.Builder builder, HttpUrl.Builder urlBuilder);

    /**
     * Sends the request asynchronously on the shared client; the callback hears on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(BaseRequest.this);
                }
            });
        }
        final Request request;
        try {
            request = generateRequest();
        } catch (final RuntimeException e) {
            // e.g. a malformed URL: reported like a transport failure, without a call
            deliver(null, new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                    callback.onAfter(null, e);
                }
            });
            return;
        }
        OkGo.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                        callback.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final Exception e = new IllegalStateException("服务器响应码：" + response.code());
                        deliver(call, new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, response, e);
                                callback.onAfter(null, e);
                            }
                        });
                        return;
                    }
                    final T t = callback.convertSuccess(response);
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (final Exception e) {
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                            callback.onAfter(null, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Runs the result on the main thread unless the call was cancelled meanwhile (also used by
     * OkServer's upload tasks).
     */
    public static void deliver(final Call call, final Runnable result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    OkGo.getInstance().finish(call);
                    if (call.isCanceled()) {
                        return;
                    }
                }
                result.run();
            }
        });
    }
}
