// Stand-in for OkServer 1.x (no registry serves it): only the members this app calls.
package com.lzy.okserver.listener;

import com.lzy.okserver.upload.UploadInfo;

import okhttp3.Response;

/**
 * Hears one upload task. parseNetworkResponse runs on the upload thread; the others on the main
 * thread.
 */
public abstract class UploadListener<T> {

    private Object userTag;

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    public abstract void onProgress(UploadInfo uploadInfo);

    /**
     * The value parseNetworkResponse returned.
     */
    public abstract void onFinish(T t);

    /**
     * A transport failure, a non-2xx response, or parseNetworkResponse threw.
     */
    public abstract void onError(UploadInfo uploadInfo, String errorMsg, Exception e);

    /**
     * Reads a 2xx response.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;
}
