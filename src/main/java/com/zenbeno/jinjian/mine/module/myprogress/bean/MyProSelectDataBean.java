/*
 * Holds one progress record as four fields with plain getters and setters. Each field starts as an
 * empty string rather than null, so a getter returns a non-null value until a setter stores null.
 * The two Object-typed fields accept any value, so callers must check the type before casting.
 */
package com.zenbeno.jinjian.mine.module.myprogress.bean;

public class MyProSelectDataBean {

    private String weiXinApplicationStatus="";
    private Object idcard="";
    private Object createTime="";
    private String isWFXZFlag="";

    public String getWeiXinApplicationStatus() {
        return weiXinApplicationStatus;
    }

    public void setWeiXinApplicationStatus(String weiXinApplicationStatus) {
        this.weiXinApplicationStatus = weiXinApplicationStatus;
    }

    public Object getIdcard() {
        return idcard;
    }

    public void setIdcard(Object idcard) {
        this.idcard = idcard;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getIsWFXZFlag() {
        return isWFXZFlag;
    }

    public void setIsWFXZFlag(String isWFXZFlag) {
        this.isWFXZFlag = isWFXZFlag;
    }
}
