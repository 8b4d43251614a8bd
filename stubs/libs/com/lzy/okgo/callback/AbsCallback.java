// Stand-in for OkGo 2.x (no registry serves it): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request, all on the main thread: onBefore, then onSuccess or onError, then onAfter.
 * A cancelled call gets nothing after onBefore.
 */
public abstract class AbsCallback<T> {

    /**
     * Before the request is sent.
     */
    public void onBefore(BaseRequest request) {
    }

    /**
     * Turns a 2xx response into the result; runs on the network thread.
     */
    public abstract T convertSuccess(Response response) throws Exception;

    /**
     * A 2xx response, converted. The response's body has already been read.
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * A transport failure (response null), a non-2xx response, or a failed conversion.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * Last, after onSuccess (e null) or onError (t null).
     */
    public void onAfter(T t, Exception e) {
    }
}
