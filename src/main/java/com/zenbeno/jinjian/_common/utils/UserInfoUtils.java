/*
 * Keeps the logged-in user's token, mobile, id and idcard as four separate SpUtils entries behind
 * a lazily created singleton. updateUserInfo writes all four, and getUserInfo builds a fresh bean
 * from storage on every call. isLogined and clearUserInfo work on those same keys, so login state
 * lives in storage and not in the instance.
 */
package com.zenbeno.jinjian._common.utils;

import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class UserInfoUtils {

    private static UserInfoUtils instance;

    public static UserInfoUtils getInstance() {
        // Uses double-checked creation, taking the lock only while the instance is still null.
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    private UserInfoUtils() {

    }

    public boolean isLogined() {
        boolean logined;
        UserInfoBean infoBean = getUserInfo();
        // Counts as logged in only when id, mobile and token are all non-blank; idcard is not
        // needed. After clearUserInfo these read back empty, so the result turns false.
        logined = !TextUtils.isAnyBlank(infoBean.id, infoBean.mobile, infoBean.token);
        Logg.log("userinfo", "isLogined:" + logined);
        return logined;
    }

    /**
     * Synchronized on the singleton, so two updates do not interleave; reads through getUserInfo
     * take no lock.
     */
    public synchronized void updateUserInfo(UserInfoBean infoBean) {
        // token 不写入日志
        Logg.log("userinfo", "upDateUserInfo:\n" +
                "token: ***\n" +
                "mobile: " + infoBean.mobile + "\n" +
                "id: " + infoBean.id + "\n" +
                "idcard: " + infoBean.idcard);
        Map<String, Object> params = new HashMap<>();
        params.put("token", infoBean.token);
        params.put("mobile", infoBean.mobile);
        params.put("id", infoBean.id);
        params.put("idcard", infoBean.idcard);
        SpUtils.putAll(params);
    }

    public UserInfoBean getUserInfo() {
        UserInfoBean infoBean = new UserInfoBean();
        // Missing keys read back as empty strings because of the "" defaults.
        infoBean.token = (String) SpUtils.get("token", "");
        infoBean.mobile = (String) SpUtils.get("mobile", "");
        infoBean.id = (String) SpUtils.get("id", "");
        infoBean.idcard = (String) SpUtils.get("idcard", "");
        // token 不写入日志
        Logg.log("userinfo", "getUserInfo:\n" +
                "token: ***\n" +
                "mobile: " + infoBean.mobile + "\n" +
                "id: " + infoBean.id + "\n" +
                "idcard: " + infoBean.idcard);
        return infoBean;
    }

    public void clearUserInfo() {
        Logg.log("userinfo", "clearUserInfo");
        // Removes exactly the four keys that updateUserInfo writes.
        SpUtils.remove("token", "mobile", "id", "idcard");
    }

    public void logout() {
        clearUserInfo();
    }

}
