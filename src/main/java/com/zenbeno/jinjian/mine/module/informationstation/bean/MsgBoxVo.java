/*
 * Holds one in-station message as four strings: its type, its handling status, its text and a
 * display-ready creation time. toString lists all four.
 */
package com.zenbeno.jinjian.mine.module.informationstation.bean;

/**
 * 一条站内信。msgType: "0" 实名认证，"6"/"8" 补充资料；status 为该类消息的处理状态
 */
public class MsgBoxVo {

    /**
     * Fields start as empty strings, so the getters return "" rather than null unless a value is
     * set. Compare msgType as a string, e.g. "0".
     */
    private String msgType = "";
    private String status = "";
    private String msgContent = "";
    private String createTimeDesc = "";

    public String getMsgType() {
        return msgType;
    }

    public String getStatus() {
        return status;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    @Override
    public String toString() {
        return "MsgBoxVo{msgType=" + msgType + ", status=" + status + ", msgContent=" + msgContent
                + ", createTimeDesc=" + createTimeDesc + "}";
    }
}
