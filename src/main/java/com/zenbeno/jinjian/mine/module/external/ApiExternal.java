package com.zenbeno.jinjian.mine.module.external;

import com.zenbeno.jinjian._common.model.HttpEngine;
import com.lzy.okgo.callback.StringCallback;

/**
 * 外访在线协助申请
 */

public class ApiExternal {


    /**
     * 外访在线协助申请
     *
     * @param name   姓名
     * @param idCard 身份证号
     * @param region 城市 格式固定为：‘/’ 隔开
     */
    public static void applyOfflineLoan(Object tag, String name, String idCard, String region, StringCallback callBack) {
        // Sends name, idCard and area as form parameters; area must already be joined with '/',
        // for example 浙江省/杭州市/西湖区.
        HttpEngine.post("/rest/api/100/offlineLoan/apply")
                .tag(tag)
                .addParams("name", name, "idCard", idCard, "area", region)
                .run(callBack);

    }
}
