/*
 * Static wrappers that post to two credit endpoints through HttpEngine. Each request carries the
 * caller's tag, so it can be cancelled with the caller's other requests. Each hands its raw
 * response to the given StringCallback, whose shapes match CreditStatusBean and Credit360Bean.
 */
package com.zenbeno.jinjian.mine.module.credit;

import com.zenbeno.jinjian._common.model.HttpEngine;
import com.lzy.okgo.callback.StringCallback;

/**
 * 增信(征信授权)相关接口
 */
public class ApiCredit {

    /**
     * 查询各项增信的认证状态，返回 {data:[{zxType,zxState}]}
     */
    public static void queryState(Object tag, String idcard, StringCallback callback) {
        HttpEngine.post("/rest/api/100/credit/queryState")
                .tag(tag)
                .addParams("idcard", idcard)
                .run(callback);
    }

    /**
     * 360(人行征信)授权，返回 {success:"ok",url,msg}，url为授权页面
     */
    public static void checkCredit(Object tag, String name, String mobile, String idcard, StringCallback callback) {
        // addParams takes names and values in alternating order, giving three pairs here.
        HttpEngine.post("/rest/api/100/credit/check360")
                .tag(tag)
                .addParams("name", name, "mobile", mobile, "idcard", idcard)
                .run(callback);
    }
}
