/*
 * A mutable holder for two strings, a tag code and an apply ID. It can be filled through the
 * two-argument constructor or through the setters, and nothing checks, trims or converts either
 * value.
 */
package com.zenbeno.jinjian.mine.module.jpushreciver.bean;

public class JPushExtraBean {
    private String tagCode;
    private String applyId;

    public JPushExtraBean() {
    }

    public JPushExtraBean(String tagCode, String applyId) {
        this.tagCode = tagCode;
        this.applyId = applyId;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, e.g.
        // JPushExtraBean{tagCode='null', applyId='7'}.
        return "JPushExtraBean{" +
                "tagCode='" + tagCode + '\'' +
                ", applyId='" + applyId + '\'' +
                '}';
    }
}
