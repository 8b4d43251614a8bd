/*
 * Posts a request for the user's loan progress, tagged with the caller's object, and passes the
 * reply to the given callback.
 */
package com.zenbeno.jinjian.mine.module.myprogress;

import com.zenbeno.jinjian._common.model.HttpEngine;
import com.lzy.okgo.callback.StringCallback;

public class ApiMyProgress {
    /**
     * 我的进度
     */
    public static void requestProgress(Object tag, String mobile, StringCallback callback) {
        HttpEngine.post("/rest/api/100/user/selectloadprogress")
                  .tag(tag)
                  .run(callback);
    }
}
