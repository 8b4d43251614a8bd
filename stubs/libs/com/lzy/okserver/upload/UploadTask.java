// Stand-in for OkServer 1.x (no registry serves it): only the members this app calls.
package com.lzy.okserver.upload;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.listener.UploadListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One upload, run on a pool thread: sends the request, counting the body bytes for onProgress
 * (at most every 100 ms, and at the end), then parses the response.
 */
class UploadTask<T> implements Runnable {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final UploadInfo info;
    private final PostRequest request;
    private final UploadListener<T> listener;
    private Call call;

    UploadTask(UploadInfo info, PostRequest request, UploadListener<T> listener) {
        this.info = info;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        Response response = null;
        try {
            Request plain = request.generateRequest();
            Request counted = plain.newBuilder().method(plain.method(), new CountingBody(plain.body())).build();
            call = OkGo.getInstance().newCall(counted);
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IllegalStateException("服务器响应码：" + response.code());
            }
            final T t = listener.parseNetworkResponse(response);
            postResult(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(t);
                }
            });
        } catch (final Exception e) {
            postResult(new Runnable() {
                @Override
                public void run() {
                    listener.onError(info, e.getMessage(), e);
                }
            });
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Runs the result on the main thread unless the call was cancelled meanwhile.
     */
    private void postResult(Runnable result) {
        BaseRequest.deliver(call, result);
    }

    private void postProgress() {
        final Call call = this.call;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    listener.onProgress(info);
                }
            }
        });
    }

    private class CountingBody extends RequestBody {

        private final RequestBody body;

        CountingBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            info.setTotalLength(total);
            info.setUploadLength(0);
            ForwardingSink counting = new ForwardingSink(sink) {
                private long sent;
                private long lastPost = Long.MIN_VALUE / 2;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    info.setUploadLength(sent);
                    long now = System.nanoTime() / 1000000L;
                    if (sent == total || now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postProgress();
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
