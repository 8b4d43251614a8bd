/*
 * Wraps the account and profile endpoints as static calls that return nothing and report only
 * through the supplied callback. Two request styles are mixed. Some go through HttpEngine's
 * builder with a path and parameters added by addParams. The rest call OkGo directly with a full
 * URL, an Authorization header read from UserInfoUtils' current user token, and a JSON body built
 * by JsonParse. Every method passes the caller's tag to the request so that the caller's requests
 * can later be cancelled by that tag. The SMS flow pairs a send call with a check call and then a
 * register, update or find call that carries the same code in its URL path.
 */
package com.zenbeno.jinjian.mine;

import com.zenbeno.jinjian._common.model.HttpEngine;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.JsonParse;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * 用户相关接口
 */
public class ApiMine {

    /**
     * 登录
     */
    public static void logon(Object tag, String phone, String pwd, StringCallback callback) {

        // Credentials go as the form parameters mobile and password; logonWithJson sends the same
        // two fields as a JSON body instead.
        HttpEngine.post("/api/100/user/logon")
                .tag(tag)
                .addParams("mobile", phone, "password", pwd)
                .run(callback);
    }

    /**
     * 请求找回密码短信验证码
     */
    public static void sendFindPwdSms(Object tag, String phone, StringCallback callback) {

        HttpEngine.post("/api/100/sms/findpwd")
                .tag(tag)
                .addParams("mobile", phone)
                .run(callback);
    }
    /**
     * 请求修改密码短信验证码
     */
    public static void sendUpdatePwdSms(Object tag, String phone, StringCallback callback) {

        HttpEngine.post("/rest/api/100/sms/updatepwd")
                .tag(tag)
                .addParams("mobile", phone)
                .run(callback);
    }

    /**
     * 请求注册短信验证码
     */
    public static void sendRegisterSms(Object tag, String phone, StringCallback callback) {

        HttpEngine.post("/api/100/sms/register")
                .tag(tag)
                .addParams("mobile", phone)
                .run(callback);
    }

    /**
     * 校验短信验证码
     */
    public static void checkRegisterSms(Object tag, String phone, String sms, StringCallback callback) {


        // The code is appended to the URL path, while the phone and a cache type go in the JSON
        // body. The three check methods post to the same URL and differ only in smsCacheType,
        // which is SMS_CACHE_REG_ here for the register flow.
        OkGo.post("https://app.example//api/100/sms/smsCheck/" + sms)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "smsCacheType","SMS_CACHE_REG_"))
                .execute(callback);
    }

    /**
     * 校验短信验证码
     */
    public static void checkUpdatePwdSms(Object tag, String phone, String sms, StringCallback callback) {

        // Same request as checkRegisterSms, with smsCacheType SMS_CACHE_UPDATEPWD_ for the code
        // requested by sendUpdatePwdSms.
        OkGo.post("https://app.example//api/100/sms/smsCheck/" + sms)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "smsCacheType","SMS_CACHE_UPDATEPWD_"))
                .execute(callback);
    }
    /**
     * 校验短信验证码
     */
    public static void checkFindPwdSms(Object tag, String phone, String sms, StringCallback callback) {

        // Same request as checkRegisterSms, with smsCacheType SMS_CACHE_FINDPWD_ for the code
        // requested by sendFindPwdSms.
        OkGo.post("https://app.example//api/100/sms/smsCheck/" + sms)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "smsCacheType","SMS_CACHE_FINDPWD_"))
                .execute(callback);
    }

    /**
     * 注册
     */
    public static void register(Object tag, String phone, String pwd, String sms, StringCallback callback) {

        // The SMS code travels in the path, so code 123456 posts to .../user/register/123456, with
        // phone and password in the JSON body.
        OkGo.post("https://app.example//api/100/user/register/" + sms)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "password", pwd))
                .execute(callback);
    }

    /**
     * 修改密码
     */
    public static void updatePwd(Object tag, String phone, String pwd, String userId, String sms, StringCallback callback) {

        // Unlike register and findPwd, the body also carries the user id under the key id, next to
        // mobile and password.
        OkGo.post("https://app.example//api/100/user/updatepwd/" + sms)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "password", pwd, "id", userId))
                .execute(callback);
    }

    /**
     * 找回密码
     */
    public static void findPwd(Object tag, String phone, String pwd, String sms, StringCallback callback) {

        OkGo.post("https://app.example//api/100/user/findpwd/" + sms)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "password", pwd))
                .execute(callback);
    }

    /**
     * 登录（JSON 请求体）
     */
    public static void logonWithJson(Object tag , String phone , String pass, StringCallback callback) {
        // Same endpoint path as logon, but sent through OkGo as a JSON body with the token header
        // rather than as HttpEngine parameters.
        OkGo.post("https://app.example//api/100/user/logon")
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .upJson(JsonParse.toJson("mobile", phone, "password", pass))
                .execute(callback);
    }

    /**
     * 退出登录
     */
    public static void exitLogon(Object tag, StringCallback callback){
        // Sends no parameters of its own; only the path and the tag are set.
        HttpEngine.post("/rest/api/100/user/exitLogon")
                .tag(tag)
                .run(callback);
    }

    /**
     * 用户中心  || 个人中心
     * 站内信 是否有未读信息接口
     */
    public static void getZnInfoStatus(Object tag, StringCallback callback){
        HttpEngine.post("/rest/api/100/user/znInfo/status")
                .tag(tag)
                .run(callback);
    }

    /**
     * 获取实名验证信息
     * 用户中心  ||   实名验证
     */
    public static void getRealName(Object tag, StringCallback callback){
        HttpEngine.post("/rest/api/100/user/selectRealName")
                .tag(tag)
                .run(callback);
    }


    /**
     * 获取协议
     */
    public static void getAgreement(Object tag,String token, StringCallback callback){
        // Takes the token as an argument instead of reading it from UserInfoUtils. The trailing 1
        // in the path is fixed.
        OkGo.post("https://app.example//rest/api/100/user/agreement/1")
                .tag(tag)
                .headers("Authorization", token)
                .execute(callback);

    }

    /**
     * 绑定设备 发送短信验证码
     */
    public static void sendBindSms(Object tag, String telphone, CusStringCallBack stringCallBack) {
        // This method and unbindDevice take a CusStringCallBack rather than a plain
        // StringCallback, and pass a path without a leading slash.
        HttpEngine.post("api/100/sms/bind")
                .tag(tag)
                .addParams("mobile", telphone)
                .run(stringCallBack);
    }

    /**
     * 绑定设备 发送验证码，解绑设备 发送手机号
     *
     */
    public static void unbindDevice(Object tag, String telphone, String sms, CusStringCallBack stringCallBack) {
        // The SMS code is appended to the path and the phone goes as the mobile parameter, so code
        // 123456 posts to api/100/user/unbindDevice/123456.
        HttpEngine.post("api/100/user/unbindDevice/"+sms)
                .tag(tag)
                .addParams("mobile", telphone)
                .run(stringCallBack);



    }

}
