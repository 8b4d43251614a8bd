package com.zenbeno.jinjian._common.model.bean;

/**
 * 登录用户信息，由登录接口的data解析而来；UserInfoUtils按字段名保存
 */
public class UserInfoBean {

    public String token;
    public String mobile;
    public String id;
    public String idcard;
    /**
     * 是否已同意用户协议
     */
    private boolean agreement;

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public boolean isAgreement() {
        return agreement;
    }
}
