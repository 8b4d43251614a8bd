/*
 * Posts the user's name and ID-card number to the save-real-name endpoint and passes the reply to
 * the given callback.
 */
package com.zenbeno.jinjian.mine.module.realnameverification;

import com.zenbeno.jinjian._common.model.HttpEngine;
import com.lzy.okgo.callback.StringCallback;

public class ApiRealName {

    public static void saveRealName(Object tag, String name, String idcard, StringCallback callback) {
        HttpEngine.post("/rest/api/100/user/saveRealName").tag(tag).addParams("name", name,"idCard",idcard).run(callback);
    }
}
