/*
 * Groups an application id, a supplementary-material status and the message list. Each field stays
 * null until set.
 */
package com.zenbeno.jinjian.mine.module.informationstation.bean;

import java.util.List;

/**
 * 站内信数据：申请编号、补充资料状态和消息列表
 */
public class MyInformationData {

    private String applyId;
    private String additionalStatus;
    private List<MsgBoxVo> msgBoxVO;

    public String getApplyId() {
        return applyId;
    }

    public String getAdditionalStatus() {
        return additionalStatus;
    }

    /**
     * Returns the list itself, not a copy, so it may be null and changes made through it reach
     * this object.
     */
    public List<MsgBoxVo> getMsgBoxVO() {
        return msgBoxVO;
    }

    @Override
    public String toString() {
        return "MyInformationData{applyId=" + applyId + ", additionalStatus=" + additionalStatus
                + ", msgBoxVO=" + msgBoxVO + "}";
    }
}
