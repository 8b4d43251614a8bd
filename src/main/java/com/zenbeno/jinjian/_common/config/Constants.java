/*
 * Numeric state codes from the server reply. CusStringCallBack switches on every code declared
 * here to pick an error path, so any state not listed falls through to its success callback.
 */
package com.zenbeno.jinjian._common.config;

public class Constants {

    /**
     * 协议状态码
     */
    public interface StateCode {
        //请求失败
        int FAIL_CODE = 1;
        //用户未登录
        int NOT_LOGIN_CODE = 1012;
        //用户真实姓名不符合要求
        int USER_NAME_NOT_MEET = 1031;
        //用户信息无效
        int USER_INFO_INVALID = 1099;
        //token信息无效
        int TOKEN_ERROR=1111;
        //操作太频繁，请稍后再试
        int OPREATE_TOO_OFTEN_CODE = 1098;
        //查询借款状态失败
        int REQUEST_BORROW_STATE_ERROR =6101;
        //查询失败
        int REQUEST_ERROR=2100;
        //查询出现异常
        int REQUEST_DB_ERROR=2111;
        //提交出现异常
        int COMMIT_ERROR = 2211;



        //请求参数错误
        int REQUEST_PARAMS_ERROR =9000;
        //服务器异常
        int SERVER_ERROR=9999;



    }
}
