/*
 * Posts to the all-messages endpoint with the given tag, and the callback receives the response
 * body as a string.
 */
package com.zenbeno.jinjian.mine.module.informationstation;

import com.zenbeno.jinjian._common.model.HttpEngine;
import com.lzy.okgo.callback.StringCallback;

public class ApiInformationStation {
    public static void getAllInformation(Object tag, StringCallback callback) {
        HttpEngine.post("/rest/api/100/user/znInfo/all").tag(tag).run(callback);
    }
}
