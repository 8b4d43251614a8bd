/*
 * Carries the uniqueCode string returned by the verification-code request.
 */
package com.zenbeno.jinjian.mine.module.repay.bean;

/**
 * 宝付验证码请求的返回，提交银行卡时带回uniqueCode
 */
public class CheckCodeBean {

    private String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }
}
