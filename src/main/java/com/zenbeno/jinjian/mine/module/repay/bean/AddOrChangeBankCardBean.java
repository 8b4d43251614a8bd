/*
 * Carries the one URL returned when adding or changing a card.
 */
package com.zenbeno.jinjian.mine.module.repay.bean;

/**
 * 新增/更换银行卡的返回，富友渠道要打开fuyouURL完成
 */
public class AddOrChangeBankCardBean {

    private String fuyouURL;

    public String getFuyouURL() {
        return fuyouURL;
    }
}
